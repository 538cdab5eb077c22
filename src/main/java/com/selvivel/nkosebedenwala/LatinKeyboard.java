/*
 * Wraps the platform Keyboard built from an xml layout and adds one change: putting an icon on the
 * space key.
 */
package com.selvivel.nkosebedenwala;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard loaded from an xml resource whose space key can carry the current language's icon.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    /**
     * Puts the icon on the space key (code 32).
     */
    void setSpaceIcon(Drawable icon) {
        for (Key key : getKeys()) {
            // Only the first code of each key is checked, and every key that matches gets the same
            // Drawable instance.
            if (key.codes[0] == 32) {
                key.icon = icon;
            }
        }
    }
}
