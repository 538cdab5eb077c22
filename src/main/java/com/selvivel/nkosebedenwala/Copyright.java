package com.selvivel.nkosebedenwala;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Copyright extends TextView {
    Typeface typeface;
    Paint paint=new Paint();
    public Copyright (Context context){
        // Runs after the two-argument constructor and then swaps in a fresh Paint, so
        // custom_text_size wins over the sizes set deeper in the chain.
        this(context,null);
        paint = new Paint();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setElegantTextHeight(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.custom_text_size));
        paint.setColor(getContext().getColor(R.color.key_option));

        paint.setAntiAlias(true);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    public Copyright (Context context, AttributeSet attributeSet){
        this(context,attributeSet,0);
        paint = new Paint();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setElegantTextHeight(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.copyright_text_size));
        paint.setColor(getContext().getColor(R.color.key_option));

        paint.setAntiAlias(true);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    public Copyright (Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setElegantTextHeight(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.preview_text_size));
        paint.setColor(getContext().getColor(R.color.key_option));

        paint.setAntiAlias(true);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/latinnkojp_semibold.otf");
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setTypeface(typeface);
        // With CENTER alignment, x marks the middle of the text and y is the baseline, so in a 100
        // px tall view the glyphs rise above y=50. Without super.onDraw, the TextView's own text
        // is not drawn.
        canvas.drawText("\u00A92016 SampleDev LLC",getWidth()/2,getHeight()/2,paint );
    }


}
