package com.dratalix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text gets a white outline drawn under the normal fill.
 */
public class MyStrokeTextView extends TextView {
    private static final float STROKE_WIDTH_DP = 3;

    public MyStrokeTextView(Context context) {
        super(context);
    }

    public MyStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            // The outline pass draws the same text layout with a stroke paint; super then draws the
            // fill in the text colour on top.
            TextPaint paint = getPaint();
            // getPaint() is the same paint super draws with, so the style and width changed here
            // must be put back before super.onDraw.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            canvas.save();
            // Translate to where TextView draws its layout so the outline lines up with the fill.
            // At density 2.0 the 3dp stroke is 6px wide, with half of it outside the glyphs.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Restoring FILL and width 0 keeps the fill pass from drawing a second, stroked
            // outline.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        super.onDraw(canvas);
    }
}
