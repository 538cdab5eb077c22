/*
 * Draws the keys of the current keyboard itself, choosing a background drawable, a paint and a
 * typeface from each key's first code and its label. onDraw paints each labelled key in two
 * layers: a base layer, then a pressed layer on top if the key is pressed. For most pressed keys
 * it also sizes and shows previewWindow above the key and copies the label into its MyTextView.
 * onTouchEvent stores in touching whether the latest event is ACTION_DOWN before passing the event
 * to KeyboardView, and onDraw reads that flag to decide when to dismiss the preview.
 * setSubtypeOnSpaceKey swaps the space icon on the LatinKeyboard and forces a full redraw.
 */
package com.selvivel.nkosebedenwala;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.PopupWindow;

/**
 * A keyboard must be set before the first draw, because onDraw calls getKeyboard() and uses the
 * result without a null check.
 */
public class LatinKeyboardView extends KeyboardView {

    /**
     * All five paints are centre-aligned and differ in colour and text size. Each onDraw branch
     * sets the typeface it needs just before drawing, so a paint keeps whatever typeface the last
     * branch gave it.
     */
    Paint keyTextPaint, popupMarkerPaint, highlightTextPaint, buttonPressPaint, statePaint;
    /**
     * These are loaded once when the view is built, so onDraw never reads font assets.
     */
    Typeface symbolTypeface, regularTypeface, latinTypeface;
    /**
     * Last touch position in view pixels, truncated from the float coordinates of the most recent
     * event.
     */
    int touchX, touchY;
    /**
     * True only after an event whose action is exactly ACTION_DOWN, until the next event arrives;
     * onDraw dismisses the preview whenever it is false.
     */
    boolean touching;

    /**
     * previewWindow holds the new_preview layout, whose previewtext view onDraw fills with a
     * pressed key's label; popupWindow holds popup_layout.
     */
    PopupWindow popupWindow, previewWindow;

    /**
     * Used when a style attribute is given; it performs the same setup as the two-argument
     * constructor.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The MATCH_PARENT size is replaced by the key's width and twice its height each time
        // onDraw shows the preview.
        previewWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.new_preview, null, false), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        // With clipping disabled the window may extend past the screen edges, for example for a
        // key at key.y=0, whose vertical offset becomes -key.height.
        previewWindow.setClippingEnabled(false);

        previewWindow.setOutsideTouchable(true);
        // Not focusable, so touches and key input keep going to the keyboard view while a preview
        // is shown.
        previewWindow.setFocusable(false);
        // With the anchor overlapped, the drop-down offset counts from the top of this view
        // instead of its bottom; the offsets in onDraw depend on this.
        previewWindow.setOverlapAnchor(true);

        // Focusable and outside-touchable, so a touch outside this window dismisses it.
        popupWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.popup_layout, null, false), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setClippingEnabled(false);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The paints are created once here and reused on every draw.
        keyTextPaint = new Paint();
        popupMarkerPaint = new Paint();
        highlightTextPaint = new Paint();
        buttonPressPaint = new Paint();
        statePaint = new Paint();
        keyTextPaint.setTextAlign(Paint.Align.CENTER);
        keyTextPaint.setElegantTextHeight(true);
        keyTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        keyTextPaint.setColor(getContext().getColor(R.color.key_text));
        keyTextPaint.setAntiAlias(true);

        popupMarkerPaint.setTextAlign(Paint.Align.CENTER);
        popupMarkerPaint.setElegantTextHeight(true);
        // The popup marker has its own text size, popup_marker, but the same colour as the key
        // text.
        popupMarkerPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.popup_marker));
        popupMarkerPaint.setColor(getContext().getColor(R.color.key_text));
        popupMarkerPaint.setAntiAlias(true);

        highlightTextPaint.setTextAlign(Paint.Align.CENTER);
        highlightTextPaint.setElegantTextHeight(true);
        highlightTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        highlightTextPaint.setColor(getContext().getColor(R.color.highlight_text));
        highlightTextPaint.setAntiAlias(true);

        buttonPressPaint.setTextAlign(Paint.Align.CENTER);
        buttonPressPaint.setElegantTextHeight(true);
        buttonPressPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        buttonPressPaint.setColor(getContext().getColor(R.color.button_press));
        buttonPressPaint.setAntiAlias(true);

        statePaint.setTextAlign(Paint.Align.CENTER);
        statePaint.setElegantTextHeight(true);
        statePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        statePaint.setColor(getContext().getColor(R.color.state_text));

        // Each constructor loads its own three Typeface objects from the asset folder.
        regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/buttonsios_regular.otf");
        symbolTypeface  = Typeface.createFromAsset(getContext().getAssets(), "fonts/buttonsiosnko2_semibold.otf");
        latinTypeface   = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    /**
     * Used when the view is inflated from XML without a style attribute.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passes true as the focusable flag here, but the setFocusable(false) call below leaves
        // the preview non-focusable, as in the other constructor.
        previewWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.new_preview, null, false), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        previewWindow.setClippingEnabled(false);

        previewWindow.setOutsideTouchable(true);
        previewWindow.setFocusable(false);
        previewWindow.setOverlapAnchor(true);

        popupWindow = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.popup_layout, null, false), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setClippingEnabled(false);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        keyTextPaint = new Paint();
        popupMarkerPaint = new Paint();
        highlightTextPaint = new Paint();
        buttonPressPaint = new Paint();
        statePaint = new Paint();
        keyTextPaint.setTextAlign(Paint.Align.CENTER);
        keyTextPaint.setElegantTextHeight(true);
        keyTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        keyTextPaint.setColor(getContext().getColor(R.color.key_text));
        keyTextPaint.setAntiAlias(true);

        popupMarkerPaint.setTextAlign(Paint.Align.CENTER);
        popupMarkerPaint.setElegantTextHeight(true);
        popupMarkerPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.popup_marker));
        popupMarkerPaint.setColor(getContext().getColor(R.color.key_text));
        popupMarkerPaint.setAntiAlias(true);

        highlightTextPaint.setTextAlign(Paint.Align.CENTER);
        highlightTextPaint.setElegantTextHeight(true);
        highlightTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        highlightTextPaint.setColor(getContext().getColor(R.color.highlight_text));
        highlightTextPaint.setAntiAlias(true);

        buttonPressPaint.setTextAlign(Paint.Align.CENTER);
        buttonPressPaint.setElegantTextHeight(true);
        buttonPressPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        buttonPressPaint.setColor(getContext().getColor(R.color.button_press));
        buttonPressPaint.setAntiAlias(true);

        statePaint.setTextAlign(Paint.Align.CENTER);
        statePaint.setElegantTextHeight(true);
        statePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        statePaint.setColor(getContext().getColor(R.color.state_text));

        regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/buttonsios_regular.otf");
        symbolTypeface  = Typeface.createFromAsset(getContext().getAssets(), "fonts/buttonsiosnko2_semibold.otf");
        latinTypeface   = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }


    /**
     * Does not call super.onDraw, so KeyboardView's own key drawing never runs and this loop is
     * what paints the keys. Keys are painted in getKeys() order, so where bounds overlap a later
     * key draws over an earlier one.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Log.d("KEY", getKeyboard().toString());
        // Every key, labelled or not, reaches the preview dismissal check at the bottom of the
        // loop.
        for(Keyboard.Key key: getKeyboard().getKeys()) {

            // Unlabelled keys get no background or text here, nor in the pressed layer below.
            if (key.label != null) {
                // A new Drawable is fetched from resources for each key on every pass, then sized
                // to the key before drawing.
                Drawable background;
                // Only the first code chooses the style; a key with several codes is styled by
                // codes[0] alone.
                switch (key.codes[0]) {
                    case 10:
                        background = getContext().getDrawable(R.drawable.key_background);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        highlightTextPaint.setTypeface(regularTypeface);
                        // The baseline sits two thirds of the way down the key: key.y=300 and
                        // height=90 give 300+60=360. Every position in this method uses integer
                        // division, so fractions are truncated.
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, highlightTextPaint);
                        break;
                    case Keyboard.KEYCODE_DELETE:
                    case SoftKeyboard.KEYCODE_LANGUAGE_SWITCH:
                        background = getContext().getDrawable(R.drawable.key_background);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        keyTextPaint.setTypeface(regularTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        break;
                    // Code 32 uses the space_button drawable, with bounds inset by fractions of
                    // the key's position rather than of its size.
                    case 32:
                        background = getContext().getDrawable(R.drawable.space_button);
                        // Example: x=80, y=300, width=400 and height=100 give left 90, top 330,
                        // right 470 and bottom 379. A key at x=0 gets no horizontal inset.
                        background.setBounds(key.x + key.x / 8, key.y + key.y/10, key.width + key.x - key.x / 8, key.height + key.y - key.y / 14);
                        background.draw(canvas);


                        keyTextPaint.setTypeface(regularTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        break;
                    case Keyboard.KEYCODE_SHIFT:
                    case Keyboard.KEYCODE_MODE_CHANGE:
                        // "M" and "m" are only recognised on the -2 key
                        if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE && key.label.equals("M") || key.label.equals("2")){
                            background = getContext().getDrawable(R.drawable.state);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            statePaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, statePaint);
                        }else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE && key.label.equals("m") || key.label.equals("1")) {
                            background = getContext().getDrawable(R.drawable.key_background);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        }else {
                            background = getContext().getDrawable(R.drawable.space_button);
                            background.setBounds(key.x + key.x / 8, key.y + key.y/10, key.width + key.x - key.x / 8, key.height + key.y - key.y / 14);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        }
                        break;
                    // These eight codes share one style: the symbol typeface, the label shifted 10
                    // pixels left of centre, and a centred ellipsis below it drawn with
                    // popupMarkerPaint.
                    case 2034:
                    case 2028:
                    case 2029:
                    case 2033:
                    case 2030:
                    case 2032:
                    case 2031:
                    case 2027:
                        background = getContext().getDrawable(R.drawable.key_background);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        keyTextPaint.setTypeface(symbolTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2 - 10, key.y + key.height * 2 / 3, keyTextPaint);
                        // The marker baseline sits 17/20 of the way down: y=300 and height=90 give
                        // 300+1530/20=376.
                        canvas.drawText("…", key.x + key.width / 2, key.y + key.height * 17 / 20, popupMarkerPaint);
                        break;
                    // In the base layer code 2035 is drawn like the group above, and in the
                    // pressed layer it joins the group that shows the preview.
                    case 2035:
                        background = getContext().getDrawable(R.drawable.key_background);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        keyTextPaint.setTypeface(symbolTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2 - 10, key.y + key.height * 2 / 3, keyTextPaint);
                        canvas.drawText("…", key.x + key.width / 2, key.y + key.height * 17 / 20, popupMarkerPaint);
                        break;
                    // Code 2045 uses the symbol typeface but keeps the label centred and draws no
                    // marker.
                    case 2045:
                        background = getContext().getDrawable(R.drawable.key_background);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        keyTextPaint.setTypeface(symbolTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        break;
                    default:

                        // A nonzero popupResId means the key declares a popup keyboard, and such
                        // keys get the ellipsis under the label.
                        if (key.popupResId != 0) {
                            background = getContext().getDrawable(R.drawable.key_background);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(latinTypeface);
                            canvas.drawText(key.label.toString() , key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                            canvas.drawText("…", key.x + key.width / 2, key.y + key.height * 17 / 20, popupMarkerPaint);
                        } else {
                            background = getContext().getDrawable(R.drawable.key_background);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(latinTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        }
                }
            }

            // The pressed layer is painted after the base layer in the same iteration, so it draws
            // over the base background. key.pressed is toggled by KeyboardView's touch handling.
            if (key.pressed && key.label != null) {

                // This lookup runs for every pressed key, including branches that show no preview.
                // The assignment needs the new_preview layout to declare MyTextView for
                // previewtext.
                MyTextView previewText = previewWindow.getContentView().findViewById(R.id.previewtext);
                Drawable background;

                switch (key.codes[0]) {
                    case 10:

                        // Code 10 keeps highlightTextPaint when pressed, and its label is redrawn
                        // over the pressed background.
                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        highlightTextPaint.setTypeface(regularTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, highlightTextPaint);
                        break;
                    case SoftKeyboard.KEYCODE_LANGUAGE_SWITCH:
                    case Keyboard.KEYCODE_DELETE:
                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        keyTextPaint.setTypeface(regularTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        break;
                    case 32:
                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x + key.x / 8, key.y + key.y/10, key.width + key.x - key.x / 8, key.height + key.y - key.y / 14);
                        background.draw(canvas);

                        keyTextPaint.setTypeface(regularTypeface);
                        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        break;
                    // Unlike the base layer, "M" and "2" take different drawables here: "M"
                    // redraws the state drawable, while "2" gets the pressed drawable with
                    // statePaint text. "2" and "1" are matched on either code because only the
                    // label is tested.
                    case Keyboard.KEYCODE_SHIFT:
                    case Keyboard.KEYCODE_MODE_CHANGE:
                        // "M" and "m" are only recognised on the -2 key
                        if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE && key.label.equals("M")) {
                            background = getContext().getDrawable(R.drawable.state);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            statePaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, statePaint);
                        }else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE && key.label.equals("m")) {
                            background = getContext().getDrawable(R.drawable.pressed);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        }else if (key.label.equals("2")) {
                            background = getContext().getDrawable(R.drawable.pressed);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            statePaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, statePaint);
                        }else if (key.label.equals("1")) {
                            background = getContext().getDrawable(R.drawable.pressed);
                            background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        }else {
                            background = getContext().getDrawable(R.drawable.pressed);
                            background.setBounds(key.x + key.x / 8, key.y + key.y/10, key.width + key.x - key.x / 8, key.height + key.y - key.y / 14);
                            background.draw(canvas);

                            keyTextPaint.setTypeface(regularTypeface);
                            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height * 2 / 3, keyTextPaint);
                        }
                        break;
                    // Code 2034 gets the pressed background and the preview, but its label is not
                    // redrawn on the key itself.
                    case 2034:
                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        // The preview is one key wide and two keys tall, with an x offset of key.x
                        // and a y offset one key height above key.y. With the anchor overlapped it
                        // spans from key.y-key.height to the key's bottom edge: y=300 and
                        // height=100 give 200 to 400.
                        previewWindow.setWidth(key.width);
                        previewWindow.setHeight(key.height * 2);
                        previewWindow.showAsDropDown(this, key.x, key.y - key.height, Gravity.TOP);
                        // showAsDropDown returns without effect if the window is already showing
                        // from an earlier redraw, so update() is what applies the new size and
                        // position then.
                        previewWindow.update();

                        // The label is set after the window is shown; changing the text makes
                        // MyTextView redraw with its own typeface choice.
                        previewText.setText(key.label.toString());
                        break;
                    case 2028:
                    case 2029:
                    case 2033:
                    case 2030:
                    case 2032:
                    case 2031:
                    case 2027:
                    case 2035:
                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);

                        previewWindow.setWidth(key.width);
                        previewWindow.setHeight(key.height * 2);
                        previewWindow.showAsDropDown(this, key.x, key.y - key.height, Gravity.TOP);
                        previewWindow.update();

                        previewText.setText(key.label.toString());
                        break;
                    // When pressed, code 2045 shows no preview and redraws no label, only the
                    // pressed background.
                    case 2045:

                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);
                        break;
                    // Ordinary keys show the preview first and then draw the pressed background;
                    // the label is not redrawn on top of it.
                    default:
                        previewWindow.setWidth(key.width);
                        previewWindow.setHeight(key.height * 2);
                        previewWindow.showAsDropDown(this, key.x, key.y - key.height, Gravity.TOP);
                        previewWindow.update();

                        previewText.setText(key.label.toString());
                        
                        background = getContext().getDrawable(R.drawable.pressed);
                        background.setBounds(key.x, key.y, key.width + key.x, key.height + key.y);
                        background.draw(canvas);
                }
            }

            // This check runs after each key, not once after the loop. When touching is false, for
            // example during ACTION_MOVE, a preview shown for a pressed key earlier in this pass
            // is dismissed in the same pass. Dismissing a window that is not showing has no
            // effect.
            if (!touching){
                previewWindow.dismiss();
            }
        }
    }

    /**
     * The touch fields are updated before the event is passed on, so any redraw this event causes
     * reads the new touching value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        touchX = (int) motionEvent.getX();
        touchY = (int) motionEvent.getY();

        // The full action value is compared, so pointer-indexed events never count as touching.
        touching = (motionEvent.getAction() == MotionEvent.ACTION_DOWN);

        // KeyboardView's handling decides which key is pressed, and its return value is passed
        // back unchanged.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The current keyboard must be a LatinKeyboard or the cast throws ClassCastException; the icon
     * comes from the subtype's icon resource.
     */
    void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
        ((LatinKeyboard) getKeyboard())
                .setSpaceIcon(getContext().getDrawable(subtype.getIconResId()));
        // Invalidates the whole keyboard so the next onDraw pass repaints every key.
        invalidateAllKeys();
    }

}
