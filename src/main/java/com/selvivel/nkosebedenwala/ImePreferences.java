/*
 * Preference screen that always opens straight onto its nested Settings fragment with no header
 * list. That fragment sets its titles and adds this keyboard's language choices from an XML
 * resource.
 */
package com.selvivel.nkosebedenwala;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Entry for preferences activity.
 */
public class ImePreferences extends PreferenceActivity {
    @SuppressWarnings("deprecation")
    @Override
    public Intent getIntent() {
        // The extras go on a copy of the launching intent, so every getIntent read, including
        // PreferenceActivity's own, sees the forced fragment.
        final Intent modIntent = new Intent(super.getIntent());
        modIntent.putExtra(EXTRA_SHOW_FRAGMENT, Settings.class.getName());
        modIntent.putExtra(EXTRA_NO_HEADERS, true);
        return modIntent;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only the Settings fragment's class name is accepted, and any other fragment name is
        // refused.
        return Settings.class.getName().equals(fragmentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.settings_name);
    }

    public static class Settings extends InputMethodSettingsFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setInputMethodSettingsCategoryTitle(R.string.language_selection_title);
            setSubtypeEnablerTitle(R.string.select_language);

            addPreferencesFromResource(R.xml.ime_preferences);
        }
    }
}
