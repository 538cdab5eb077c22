/*
 * Checks ImePreferences from end to end. The input method read from the manifest must name
 * ImePreferences as its settings activity and declare two subtypes. The activity must show its
 * Settings fragment with a titled category and preference. Clicking that preference must start the
 * subtype settings with this keyboard's id, chosen among two listed input methods, and
 * isValidFragment must accept only the Settings fragment.
 */
package com.selvivel.nkosebedenwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceCategory;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImePreferencesTest {

    @Test
    public void opensOnItsFragmentAndStartsTheSubtypeSettingsOfThisKeyboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The input method as Android reads it from the manifest and xml/method.
        ResolveInfo service = context.getPackageManager()
                .queryIntentServices(new Intent("android.view.InputMethod"), 128).get(0);
        InputMethodInfo ours = new InputMethodInfo(context, service);
        assertEquals(ImePreferences.class.getName(), ours.getSettingsActivity());
        assertEquals(2, ours.getSubtypeCount());
        // A second input method from another package, so the fragment must pick this keyboard by
        // package name instead of taking whatever comes first.
        InputMethodInfo other = new InputMethodInfo("com.example.other", "com.example.other.Ime", "Other", null);
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Arrays.asList(ours, other));

        ImePreferences activity = Robolectric.buildActivity(ImePreferences.class).setup().get();
        assertEquals(context.getString(R.string.settings_name), activity.getTitle().toString());
        // The fragment added by the activity is the only one, at index 0.
        ImePreferences.Settings fragment = (ImePreferences.Settings) activity.getFragmentManager().getFragments().get(0);
        PreferenceCategory category = (PreferenceCategory) fragment.getPreferenceScreen().getPreference(0);
        assertEquals(context.getString(R.string.language_selection_title), category.getTitle().toString());
        assertEquals(context.getString(R.string.select_language), category.getPreference(0).getTitle().toString());

        // Idling the main looper lets the fragment build its view and bind the list before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The list shows the category header at position 0 and its preference at position 1.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, started.getAction());
        assertEquals(ours.getId(), started.getStringExtra(Settings.EXTRA_INPUT_METHOD_ID));

        assertTrue(activity.isValidFragment(ImePreferences.Settings.class.getName()));
        // The base fragment class is refused even though Settings uses it, so the check goes by
        // exact class name.
        assertFalse(activity.isValidFragment(InputMethodSettingsFragment.class.getName()));
    }
}
