/*
 * Robolectric tests for AppActivity, launched through the launcher intent so that the manifest's
 * launcher entry is checked too. They cover the button labels under two default locales, where
 * each button sends the user, the store button's fallback from the market link to the web, and the
 * text that the custom views draw in their fonts. One test changes the JVM default locale, so it
 * is reset after every test.
 */
package com.selvivel.nkosebedenwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @After
    public void resetLocale() {
        // Locale.setDefault is JVM-wide, so without this reset a later test would launch under
        // German.
        Locale.setDefault(Locale.US);
    }

    /**
     * Resolving the launcher intent first proves that AppActivity is the package's launcher
     * activity; setup then runs create, start and resume so the views exist.
     */
    private AppActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(AppActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
    }

    private String label(AppActivity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEnglishLabelsForEnglishAndFrenchOtherwiseWithTheNotice() {
        AppActivity english = launch();
        assertEquals("Choose secondary language", label(english, R.id.button1));
        assertEquals("Activate N'ko Sebedenwala", label(english, R.id.button2));
        assertEquals("Other apps by SampleDev", label(english, R.id.button3));
        assertEquals("Select keyboard", label(english, R.id.button4));
        LinearLayout root = (LinearLayout) english.findViewById(R.id.button1).getParent();
        assertEquals(Copyright.class, root.getChildAt(4).getClass());

        // German stands for any language other than English, which must get the French labels.
        Locale.setDefault(Locale.GERMAN);
        AppActivity other = launch();
        assertEquals("Choisissez la langue secondaire", label(other, R.id.button1));
        assertEquals("Activez N'ko Sebedenwala", label(other, R.id.button2));
        assertEquals("Autres applications par SampleDev", label(other, R.id.button3));
        assertEquals("Sélectionner le clavier", label(other, R.id.button4));
    }

    /** Records the picker call, which the system draws over every app. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static so the test method can read it without holding the shadow instance; nothing sets
         * it back to false.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    @Test
    @Config(shadows = PickerShadow.class)
    public void buttonsOpenSettingsAndThePicker() {
        AppActivity activity = launch();
        activity.findViewById(R.id.button1).performClick();
        assertEquals(ImePreferences.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.button2).performClick();
        // Each getNextStartedActivity call takes the next started intent in order, so the
        // assertions must follow the order of the clicks.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.button4).performClick();
        assertTrue(PickerShadow.pickerShown);
    }

    @Test
    public void storeButtonFallsBackToTheWebWithoutAStoreApp() {
        AppActivity activity = launch();
        // With activity checking on, starting an intent that nothing resolves fails, and that
        // failure is what pushes the store button on to another link.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:SampleDev"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleDev"));
        // At first only the web intent resolves, so the first click must open it; once the market
        // intent is registered, the second click must prefer the market link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

        activity.findViewById(R.id.button3).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        activity.findViewById(R.id.button3).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void viewsDrawTheirOwnTextInTheirFonts() {
        AppActivity activity = launch();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        MyButton button = activity.findViewById(R.id.button1);
        button.onDraw(canvas);
        new Copyright(activity).onDraw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals("Choose secondary language", drawn.getDrawnTextEvent(0).text);
        assertEquals("\u00A92016 SampleDev LLC", drawn.getDrawnTextEvent(1).text);

        MyTextView preview = new MyTextView(activity, null);
        // This character must make MyTextView switch its paint to symbolTypeface, while the
        // character set next must switch it back to latinTypeface.
        preview.setText("\u07eb");
        preview.onDraw(canvas);
        assertNotNull(preview.symbolTypeface);
        assertSame(preview.symbolTypeface, preview.textPaint.getTypeface());
        preview.setText("\u07ca");
        preview.onDraw(canvas);
        assertSame(preview.latinTypeface, preview.textPaint.getTypeface());
        // Event 3 is the second preview, since event 2 was the first.
        assertEquals("\u07ca", drawn.getDrawnTextEvent(3).text);
    }
}
