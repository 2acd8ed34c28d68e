/*
 * Switches between two TextViews every three seconds with a vertical slide, writing a fresh line
 * into the view that slides in. startScroll posts scrollTask, and each run posts itself again
 * until stopScroll removes it. flipped decides which view enters and which leaves.
 */
package com.dratalix.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.CountryConfig;
import app.ads.MoneyFormatter;
import fenreria.sdk.RandomUtils;

import com.dratalix.R;

import java.util.List;

public class ScrollBanner extends LinearLayout {
    /**
     * Pixel offset for translationY; a line sits this far below or above its resting place when
     * off screen.
     */
    private static final int SCROLL_DISTANCE = 100;

    private final TextView textA;
    private final TextView textB;
    private List<String> messages;
    private final Handler handler;

    /**
     * When true after a toggle, textB is the view sliding in and textA the one leaving.
     */
    private boolean flipped = false;
    private int scrollOffset = 0;
    private int startA, endA, startB, endB;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            flipped = !flipped;

            // The masked id comes from RandomUtils.randomDigits(4, 4) after four asterisks, so it
            // changes on every run.
            String maskedId = "****" + RandomUtils.randomDigits(4, 4);
            // The amount shown is always CURRENT_PRICE_LIMIT, formatted through MoneyFormatter
            // with 0 as its second argument.
            String formattedAmount = CountryConfig.CURRENT_SYMBOL +
                    MoneyFormatter.format(CountryConfig.CURRENT_PRICE_LIMIT, 0);

            // Update the text content
            if (flipped) {
                textB.setText(String.format(getContext().getString(R.string.money_banner), maskedId, formattedAmount));
            } else {
                textA.setText(String.format(getContext().getString(R.string.money_banner), maskedId, formattedAmount));
            }

            // Animate text A
            startA = flipped ? 0 : SCROLL_DISTANCE;
            endA = flipped ? -SCROLL_DISTANCE : 0;
            ObjectAnimator.ofFloat(textA, "translationY", startA, endA).setDuration(300).start();

            // Animate text B
            startB = flipped ? SCROLL_DISTANCE : 0;
            endB = flipped ? 0 : -SCROLL_DISTANCE;
            ObjectAnimator.ofFloat(textB, "translationY", startB, endB).setDuration(300).start();

            // Calling startScroll twice starts two chains and doubles the rate. removeCallbacks in
            // stopScroll drops every pending post of this Runnable, so it stops both.
            handler.postDelayed(this, 3000);
        }
    };

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, this);
        textA = rootView.findViewById(R.id.tv_banner1);
        textB = rootView.findViewById(R.id.tv_banner2);
        // Bound to the Looper of the thread that builds the view, which is where scrollTask and
        // its animations run.
        handler = new Handler();
    }

    public List<String> getList() {
        return messages;
    }

    public void startScroll() {
        handler.post(scrollTask);
    }

    public void stopScroll() {
        handler.removeCallbacks(scrollTask);
    }

    public void setList(List<String> messages) {
        this.messages = messages;
    }
}
