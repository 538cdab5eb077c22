/*
 * Draws a button's text centred horizontally with its own paint and a font loaded from assets, in
 * place of AppCompatButton's text rendering. Each of the three constructors configures the same
 * paint and typeface, and onDraw applies them on every draw.
 */
package com.selvivel.nkosebedenwala;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MyButton extends AppCompatButton {

    /**
     * The field initializer creates this Paint before any constructor body runs, so each
     * constructor only configures it.
     */
    Paint textPaint = new Paint();
    Typeface latinTypeface;

    public MyButton(Context context) {
        super(context);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setElegantTextHeight(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.settings));
        textPaint.setColor(getContext().getColor(R.color.key_text));
        textPaint.setAntiAlias(true);

        latinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setElegantTextHeight(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.settings));
        textPaint.setColor(getContext().getColor(R.color.key_text));
        textPaint.setAntiAlias(true);

        latinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setElegantTextHeight(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.settings));
        textPaint.setColor(getContext().getColor(R.color.key_text));
        textPaint.setAntiAlias(true);

        latinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    /**
     * Skips super.onDraw, so the button's normal text drawing does not run; View.draw still paints
     * the background before calling this method.
     */
    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setTypeface(latinTypeface);
        // The baseline is 12 pixels below the vertical middle, so a height of 100 gives 62; long
        // text is not wrapped.
        canvas.drawText(getText().toString(), getWidth() / 2, getHeight() / 2 + 12, textPaint);
    }

}
