/*
 * Drives SoftKeyboard through real touch events on its input view, which is placed under an
 * EditText in a plain activity so that committed text lands in that field. The setup creates the
 * service, its input method interface and its view, then starts input on the field's connection.
 * The tests cover typing, delete and enter, the mode and shift page flips, the key preview, the
 * subtype icon on the space key and the long-press popup.
 */
package com.selvivel.nkosebedenwala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    SoftKeyboard service;
    InputMethod inputMethod;
    LatinKeyboardView view;
    EditText editText;

    @Before
    public void startKeyboardOnAField() {
        service = Robolectric.buildService(SoftKeyboard.class).create().get();
        // The interface is the path the system uses, so startInput and changeInputMethodSubtype
        // below reach the service as they would on a device.
        inputMethod = (InputMethod) service.onCreateInputMethodInterface();
        view = (LatinKeyboardView) service.onCreateInputView();
        // Window focus lets the EditText take focus once it is added.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        editText = new EditText(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText);
        layout.addView(view);
        activity.setContentView(layout);
        editText.requestFocus();
        // Idling runs the pending layout, so the view has a size and key coordinates match touch
        // coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        EditorInfo info = new EditorInfo();
        // Binds the service to the field's connection, which is where onKey commits and deletes
        // text.
        inputMethod.startInput(editText.onCreateInputConnection(info), info);
    }

    /**
     * Searches only the keyboard shown right now, matching by first code, and fails the test if no
     * key has that code.
     */
    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    private void touch(int action, int code) {
        Keyboard.Key key = key(code);
        long now = SystemClock.uptimeMillis();
        // Touches the key's centre in view coordinates; a key at x 40 with width 80 is touched at
        // x 80. The trailing 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, key.x + key.width / 2f, key.y + key.height / 2f, 0));
    }

    private void tap(int code) {
        touch(MotionEvent.ACTION_DOWN, code);
        touch(MotionEvent.ACTION_UP, code);
        // Idling delivers whatever the view posted for the touch before the test looks at the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedKeysReachTheField() {
        tap('\u07ca');
        tap('\u07d3');
        tap('\u07eb');
        tap(' ');
        assertEquals("\u07ca\u07d3\u07eb ", editText.getText().toString());
        // Delete removes only the trailing space.
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("\u07ca\u07d3\u07eb", editText.getText().toString());
        // The EditorInfo sets no editor action, so enter arrives as a newline.
        tap('\n');
        assertEquals("\u07ca\u07d3\u07eb\n", editText.getText().toString());
    }

    @Test
    public void modeKeySwitchesToSymbolsWhosePagesFlip() {
        tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(service.symbolsKeyboard, view.getKeyboard());
        // The shift key's label tells the pages apart: "1" on symbols, "2" on the shifted page.
        assertEquals("1", key(Keyboard.KEYCODE_SHIFT).label);
        tap(Keyboard.KEYCODE_SHIFT);
        assertSame(service.symbolsShiftedKeyboard, view.getKeyboard());
        assertEquals("2", key(Keyboard.KEYCODE_SHIFT).label);
        tap(Keyboard.KEYCODE_SHIFT);
        assertSame(service.symbolsKeyboard, view.getKeyboard());
        // From the symbols page the mode key returns to letters.
        tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(service.lettersKeyboard, view.getKeyboard());
    }

    @Test
    public void previewShowsWhileAKeyIsHeld() {
        // The canvas matches the view's size so drawing covers every key.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        touch(MotionEvent.ACTION_DOWN, '\u07cb');
        view.draw(canvas);
        // A down without an up keeps the key held, so its preview window must be showing.
        assertTrue(view.previewWindow.isShowing());
        MyTextView previewText = view.previewWindow.getContentView().findViewById(R.id.previewtext);
        assertEquals("\u07cb", previewText.getText().toString());

        touch(MotionEvent.ACTION_UP, '\u07cb');
        view.draw(canvas);
        assertFalse(view.previewWindow.isShowing());

        // Exercises the preview for a key drawn with an icon and no label; the test passes if
        // drawing completes without an exception.
        Keyboard.Key delete = key(Keyboard.KEYCODE_DELETE);
        delete.label = null;
        delete.icon = service.getDrawable(R.drawable.pressed);
        touch(MotionEvent.ACTION_DOWN, Keyboard.KEYCODE_DELETE);
        view.draw(canvas);
    }

    @Test
    public void currentSubtypeIconStandsOnTheSpaceKey() {
        InputMethodSubtype maninka = new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeIconResId(R.drawable.ic_maninka).build();
        shadowOf((InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setCurrentInputMethodSubtype(maninka);
        service.onStartInputView(new EditorInfo(), false);
        // onStartInputView reads the subtype from the manager, and getCreatedFromResId shows which
        // resource the space key's Drawable came from.
        assertEquals(R.drawable.ic_maninka, shadowOf(key(' ').icon).getCreatedFromResId());

        InputMethodSubtype bambara = new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeIconResId(R.drawable.ic_bambara).build();
        // The change goes through the interface to onCurrentInputMethodSubtypeChanged, which only
        // updates the view because inputView is already set.
        inputMethod.changeInputMethodSubtype(bambara);
        assertEquals(R.drawable.ic_bambara, shadowOf(key(' ').icon).getCreatedFromResId());
    }

    @Test
    public void longPressOnAToneMarkOpensItsPopupKeyboard() {
        touch(MotionEvent.ACTION_DOWN, '\u07ed');
        // Idling a full second without lifting passes the long-press timeout, so the view's
        // long-press handling opens the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(service.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Keyboard tones = ((android.inputmethodservice.KeyboardView) popup.getContentView()).getKeyboard();
        // The tone key's popup keyboard must hold nine keys.
        assertEquals(9, tones.getKeys().size());
    }
}
