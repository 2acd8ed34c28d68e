/*
 * Draws coin-coloured circles that fall down the view, each at its own speed, and wrap back above
 * the top edge. A repeating ValueAnimator serves only as a frame clock. Each update moves every
 * coin by its speed times the time since the previous update, then invalidates so that onDraw
 * paints the list. The animator runs only while the view is attached to a window, and coins are
 * added only through addFlakes.
 */
package com.game.realmoneyplay.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Gold coins falling from the top of the view, restarting at the top when they leave the bottom.
 */
public class FlakeView extends View {
    private final List<float[]> flakes = new ArrayList<>(); // x, y, radius, speed (px per second)
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private long lastFrame;

    public FlakeView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#FFD54F"));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            long now = System.currentTimeMillis();
            // The first update, while lastFrame is still zero, moves nothing. After that, for
            // example, 16 ms at 300 px/s moves a coin 4.8 px.
            float seconds = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
            lastFrame = now;
            for (float[] flake : flakes) {
                flake[1] += flake[3] * seconds;
                // A coin wraps once its top edge passes the bottom. Setting its centre to minus
                // its radius places its bottom edge at y 0, just out of sight.
                if (flake[1] - flake[2] > getHeight()) {
                    flake[1] = -flake[2];
                }
            }
            invalidate();
        });
    }

    /**
     * Adds count coins above the top edge at random positions and speeds.
     */
    public void addFlakes(int count) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            // Radius is 6 to 11 dp and speed is 150 to 299 dp per second, both converted to pixels
            // by density.
            float radius = (6 + random.nextInt(6)) * density;
            // x spans the screen width, not the view's own width.
            float x = random.nextFloat() * getResources().getDisplayMetrics().widthPixels;
            // The start y lies between one radius and one radius plus 200 dp above the top edge.
            float y = -radius - random.nextFloat() * 200 * density;
            float speed = (150 + random.nextInt(150)) * density;
            flakes.add(new float[]{x, y, radius, speed});
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] flake : flakes) {
            canvas.drawCircle(flake[0], flake[1], flake[2], paint);
        }
    }
}
