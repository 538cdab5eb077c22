/*
 * Draws a text view's text centred horizontally with its own paint, using the symbol typeface for
 * ten specific single-character strings and the latin typeface for all other text.
 * LatinKeyboardView puts one of these in its preview window, so each setText there leads to a
 * redraw through this onDraw. Every constructor passes through the three-argument constructor, the
 * only place the symbol typeface is loaded.
 */
package com.selvivel.nkosebedenwala;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    Paint textPaint = new Paint();
    Typeface symbolTypeface, latinTypeface;

    /**
     * Chains to the two-argument constructor and from there to the three-argument one, then
     * replaces textPaint with a new paint configured the same way. The symbolTypeface set by the
     * three-argument constructor is kept.
     */
    public MyTextView(Context context) {
        this(context, null);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setElegantTextHeight(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.preview_text_size));
        textPaint.setColor(getContext().getColor(R.color.preview_text));
        textPaint.setAntiAlias(true);

        latinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    /**
     * The field initializer has already created textPaint, so this constructor only configures it.
     */
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setElegantTextHeight(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.preview_text_size));
        textPaint.setColor(getContext().getColor(R.color.preview_text));
        textPaint.setAntiAlias(true);

        latinTypeface   = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
        symbolTypeface  = Typeface.createFromAsset(getContext().getAssets(), "fonts/buttonsiosnko2_semibold.otf");
    }

    /**
     * Runs the three-argument setup first, then replaces its paint and reloads the latin typeface,
     * which gives the same result.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setElegantTextHeight(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.preview_text_size));
        textPaint.setColor(getContext().getColor(R.color.preview_text));
        textPaint.setAntiAlias(true);

        latinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The whole text is compared, so text of more than one character always takes the default
        // branch.
        switch (getText().toString()) {
            case "\u07ed":
            case "\u07eb":
            case "\u07ec":
            case "\u07ef":
            case "\u07f0":
            case "\u07f2":
            case "\u07ee":
            case "\u07f1":
            case "\u07f3":
                textPaint.setTypeface(symbolTypeface);
                // These nine are drawn 10 pixels left of centre, with the baseline at the vertical
                // middle: a height of 200 gives a baseline of 100, so the glyphs sit in the upper
                // half.
                canvas.drawText(getText().toString(), getWidth() / 2 - 10, getHeight() / 2, textPaint);
                break;
            case "\u07fd":
                // The last symbol case uses the same typeface but stays centred, without the
                // 10-pixel shift.
                textPaint.setTypeface(symbolTypeface);
                canvas.drawText(getText().toString(), getWidth() / 2, getHeight() / 2, textPaint);
                break;
            default:
                // All other text, including empty text, is drawn in the latin typeface.
                textPaint.setTypeface(latinTypeface);
                canvas.drawText(getText().toString(), getWidth() / 2, getHeight() / 2, textPaint);
        }
    }
}
