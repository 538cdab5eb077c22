/*
 * Builds its preference screen in code rather than from xml, holding one category with one
 * preference whose intent opens the system's subtype settings for this package's input method.
 * onCreate makes both objects and the intent. The two title setters write into the objects that
 * onCreate creates, so callers must set titles only after onCreate has run.
 */
package com.selvivel.nkosebedenwala;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts a category at the top of the settings screen with one preference that opens the system's
 * page for choosing this keyboard's languages.
 */
public class InputMethodSettingsFragment extends PreferenceFragment {

    PreferenceCategory category;
    Preference subtypeEnabler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();
        // The screen has to be installed first, because the next steps reach it through
        // getPreferenceScreen to add the category.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(context));
        category = new PreferenceCategory(context);
        getPreferenceScreen().addPreference(category);
        subtypeEnabler = new Preference(context);
        category.addPreference(subtypeEnabler);

        // The system page lists the subtypes of the input method named by its id.
        final Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // putExtra overwrites, so if several listed input methods share this package the last one
        // listed decides the id; if none match, the intent carries no id at all.
        for (InputMethodInfo info : imManager.getInputMethodList()) {
            if (info.getPackageName().equals(context.getPackageName())) {
                intent.putExtra(Settings.EXTRA_INPUT_METHOD_ID, info.getId());
            }
        }
        subtypeEnabler.setIntent(intent);
    }

    /**
     * category is null until onCreate has run, so this and setSubtypeEnablerTitle must come after
     * it.
     */
    public void setInputMethodSettingsCategoryTitle(int resId) {
        category.setTitle(resId);
    }

    public void setSubtypeEnablerTitle(int resId) {
        subtypeEnabler.setTitle(resId);
    }
}
