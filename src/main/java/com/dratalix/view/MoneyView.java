/*
 * Shows a money panel with a tip naming the payout limit, an animated amount, a countdown label
 * and a scrolling banner. Withdraw and wallet clicks are reported through MoneyCallback.
 * animateNumbers stores the target amount and end time that startCountDown later reads, so it must
 * be called first. The countdown ticks every 100 ms; when it ends it reports onCountdownFinish and
 * clears itself so it can be started again.
 */
package com.dratalix.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratalix.R;

import app.callback.AnimationCallback;
import app.ads.CountryConfig;
import app.ads.MoneyFormatter;
import app.ads.TimeUtils;

import androidx.annotation.NonNull;

public class MoneyView extends ConstraintLayout implements View.OnClickListener {

    private MoneyView(Context context) {
        this(context, null);
    }

    private MoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private MoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView tipText;
    private TextView symbolText;
    private TextView numText;
    private TextView timeText;
    private TextView withdrawButton;
    private ConstraintLayout walletButton;
    private FrameLayout bannerContainer;
    private CountDownTimer countDownTimer;
    private Context context;
    private MoneyCallback callback;
    private AnimationCallback animCallback;
    private float startNum = 10.0f, targetNum;
    private long endTime;
    /**
     * Public status values; animateNumbers forwards whatever status it is given unchanged to
     * MoneyFormatter.animate.
     */
    public int statusIdle = 0, statusActive = 1, statusDone = 2;

    public MoneyView(@NonNull Context context, MoneyCallback moneyCallback, AnimationCallback animationCallback) {
        super(context);
        this.context = context;
        this.callback = moneyCallback;
        this.animCallback = animationCallback;
        initViews(context);
        // Must follow initViews, which looks up bannerContainer.
        addBanner();
    }

    /**
     * Add a scrolling banner
     */
    private void addBanner() {
        ScrollBanner scrollBanner = new ScrollBanner(context);
        bannerContainer.addView(scrollBanner);
        scrollBanner.startScroll();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_money, this);

        tipText = findViewById(R.id.money_tip);
        symbolText = findViewById(R.id.money_symbol);
        numText = findViewById(R.id.money_num);
        timeText = findViewById(R.id.money_time);
        bannerContainer = findViewById(R.id.money_banner);
        withdrawButton = findViewById(R.id.money_withdraw);
        withdrawButton.setOnClickListener(this);
        walletButton = findViewById(R.id.money_wallet);
        walletButton.setOnClickListener(this);
        // Fills money_tip with the currency symbol, a space and CURRENT_PRICE_LIMIT formatted by
        // MoneyFormatter.
        tipText.setText(String.format(context.getString(R.string.money_tip), CountryConfig.CURRENT_SYMBOL + " " + MoneyFormatter.format(CountryConfig.CURRENT_PRICE_LIMIT, 0)));
    }

    /**
     * Nulls the timer after cancelling it, so that startCountDown builds a fresh one next time.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Does nothing while a timer already exists. The duration runs from now to endTime, so a start
     * after a cancel counts down only the time that is left.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String label = context.getString(R.string.money_time);
                    // Once the target amount has reached the payout limit, the label is pinned at
                    // zero instead of showing the remaining time.
                    label = targetNum >= CountryConfig.CURRENT_PRICE_LIMIT ? label + " 00:00:00.0" :
                            label + " " + TimeUtils.formatPreciseTime(millisUntilFinished);
                    timeText.setText(label);
                }

                @Override
                public void onFinish() {
                    String label = context.getString(R.string.money_time) + " 00:00:00.0";
                    timeText.setText(label);
                    if (callback != null) {
                        callback.onCountdownFinish();
                    }
                    // Clearing the field lets a later startCountDown start a new timer.
                    cancelCountDown();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Stores the values the countdown reads, then starts the amount animation on numText.
     */
    public void animateNumbers(float startNum, float targetNum, long endTime, long duration, int status) {
        this.startNum = startNum;
        this.targetNum = targetNum;
        this.endTime = endTime;
        symbolText.setText(CountryConfig.CURRENT_SYMBOL);
        MoneyFormatter.animate(startNum, targetNum, duration, numText, animCallback, status);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.money_withdraw) {
            if (callback != null) {
                callback.onWithdrawClick();
            }
        } else if (id == R.id.money_wallet) {
            if (callback != null) {
                callback.onWalletClick();
            }
        }
    }

    public interface MoneyCallback {
        void onWithdrawClick();

        void onCountdownFinish();

        void onWalletClick();
    }
}
