/*
 * Launcher screen with four buttons whose labels are English when the device's default language
 * code is "en" and French otherwise. The buttons open this app's language preferences, open the
 * system input method settings, search the app store for the publisher's apps, and show the system
 * keyboard picker. All wiring happens once in onCreate, and no state is kept between clicks.
 */
package com.selvivel.nkosebedenwala;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import java.util.Locale;

/**
 * Entry screen of the keyboard app.
 */

public class AppActivity extends Activity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, or the button lookups below find nothing.
        setContentView(R.layout.main);

        // Getting the language code
        String languageCode = Locale.getDefault().getLanguage();

        // Change button 1 text based on locale

        Button button1 = findViewById(R.id.button1);
        // Only the exact code "en" gives English, so "fr", "de" or "es" all get the French label.
        button1.setText(languageCode.equals("en") ? "Choose secondary language" : "Choisissez la langue secondaire");
        button1.setOnClickListener(new View.OnClickListener() {
            // Start new list activity
            public void onClick(View v) {
                // Explicit intent to ImePreferences, which forces its own settings fragment.
                Intent intent = new Intent(AppActivity.this, ImePreferences.class);
                startActivity(intent);
            }
        });

        // Change button 2 text based on locale
        Button button2 = findViewById(R.id.button2);
        button2.setText(languageCode.equals("en") ? "Activate N'ko Sebedenwala" : "Activez N'ko Sebedenwala");
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                startActivity(intent);
            }
        });

        // Change button 3 text based on locale
        Button button3 = findViewById(R.id.button3);
        button3.setText(languageCode.equals("en") ? "Other apps by SampleDev" : "Autres applications par SampleDev");
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The market: scheme needs a store app to handle it. Without one,
                    // startActivity throws ActivityNotFoundException and the same search opens as
                    // a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:SampleDev")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:SampleDev")));
                }
            }
        });

        // Change button 4 text based on locale
        Button button4 = findViewById(R.id.button4);
        button4.setText(languageCode.equals("en") ? "Select keyboard" : "Sélectionner le clavier");
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The picker lists only enabled keyboards, so button 2 may be needed first to
                // enable this one.
                imManager.showInputMethodPicker();
            }
        });
    }
}
