/*
 * The service builds the three keyboards and the view once, keeps the view in inputView and
 * registers itself as the view's listener, so key events come back to onKey. onKey acts on
 * whichever keyboard the view shows. The mode key toggles letters and symbols, and shift toggles
 * the two symbol pages. Delete, enter and every other code go to the current input connection. The
 * current subtype reaches the view's space key both when input starts and when the system changes
 * it.
 */
package com.selvivel.nkosebedenwala;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

/**
 * The input method that Android binds: it shows LatinKeyboardView with the N'Ko letters and the
 * two symbol pages, and types the keys it is told of into the current field.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /** The key that asks the system for the next language or input method. */
    static final int KEYCODE_LANGUAGE_SWITCH = -101;

    /**
     * Null until onCreateInputView runs; onStartInputView and onKey use it without a check.
     */
    LatinKeyboardView inputView;
    LatinKeyboard lettersKeyboard, symbolsKeyboard, symbolsShiftedKeyboard;

    @Override
    public View onCreateInputView() {
        lettersKeyboard = new LatinKeyboard(this, R.xml.letters);
        symbolsKeyboard = new LatinKeyboard(this, R.xml.symbols);
        symbolsShiftedKeyboard = new LatinKeyboard(this, R.xml.symbols_shift);

        inputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        inputView.setOnKeyboardActionListener(this);
        inputView.setKeyboard(lettersKeyboard);
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputMethodManager imManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputView.setSubtypeOnSpaceKey(imManager.getCurrentInputMethodSubtype());
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        // The system may change the subtype before the keyboard was ever shown.
        if (inputView != null) {
            inputView.setSubtypeOnSpaceKey(subtype);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Keyboard current = inputView.getKeyboard();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Removes one char before the cursor and none after it.
                getCurrentInputConnection().deleteSurroundingText(1, 0);
                break;
            case '\n':
                // Runs the field's editor action, or sends the enter key where it has none.
                sendKeyChar('\n');
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // From either symbol page the mode key goes back to letters. For example, on
                // symbolsShiftedKeyboard current is not lettersKeyboard, so letters is chosen.
                inputView.setKeyboard(current == lettersKeyboard ? symbolsKeyboard : lettersKeyboard);
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Only symbolsKeyboard leads to the shifted page; from the shifted page, and also
                // from letters, shift goes to symbolsKeyboard.
                inputView.setKeyboard(current == symbolsKeyboard ? symbolsShiftedKeyboard : symbolsKeyboard);
                break;
            // The token of this service's window tells the system which input method asks, and
            // false lets the switch move on to other input methods rather than only this one's
            // subtypes.
            case KEYCODE_LANGUAGE_SWITCH:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .switchToNextInputMethod(getWindow().getWindow().getAttributes().token, false);
                break;
            default:
                // Each code is committed as one char, so a key code is taken as a single UTF-16
                // unit; the 1 leaves the cursor after it.
                getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    /**
     * The remaining listener callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
