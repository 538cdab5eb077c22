/*
 * Subclasses PopupWindow without adding or overriding anything, so it behaves exactly like
 * PopupWindow.
 */
package com.selvivel.nkosebedenwala;

import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

}
