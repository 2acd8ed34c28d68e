/*
 * Counts down to a deadline inside a centered popup, showing the remaining time every 100 ms
 * beside the configured price limit and closing itself when time runs out. setTime must be called
 * before the popup is shown, because onShow builds the timer from that deadline. onDismiss cancels
 * and clears the timer, so a later show starts a fresh one from the current time. The OK and
 * cancel buttons notify every registered action callback.
 */
package com.dratalix.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.dratalix.R;
import com.dratalix.databinding.DialogPddExitBinding;

import app.callback.ActionCallback;
import app.ads.CallbackRegistry;
import app.ads.CountryConfig;
import app.ads.TimeUtils;

public class ExitPddDialog extends CenterPopupView implements View.OnClickListener {

    private Context context;
    /**
     * Absolute wall-clock time in milliseconds. A deadline already passed gives a non-positive
     * duration, which the framework timer finishes at once, so the popup shows zeros and dismisses
     * right after opening.
     */
    private long deadline;
    private DialogPddExitBinding binding;

    private CountDownTimer countDownTimer;

    public ExitPddDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        findViewById(R.id.pdd_exit_ok).setOnClickListener(this);
        findViewById(R.id.pdd_exit_cancel).setOnClickListener(this);
        findViewById(R.id.pdd_exit_close).setOnClickListener(this);
        String money = CountryConfig.CURRENT_SYMBOL + CountryConfig.CURRENT_PRICE_LIMIT;
        binding.exitMoney.setText(money);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Prevents a second timer from running if onShow fires again while one is still live.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(deadline - System.currentTimeMillis(), 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String s = new StringBuilder(context.getString(R.string.money_time))
                            .append(" ").append(TimeUtils.formatPreciseTime(millisUntilFinished)).toString();
                    binding.exitTitle.setText(s);
                }

                @Override
                public void onFinish() {
                    binding.exitTitle.setText("00:00:00.0");
                    dismiss();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pdd_exit;
    }

    @Override
    public void onClick(View v) {
        // OK only notifies the callbacks and leaves the popup open; cancel notifies them and then
        // dismisses; the close view, the only other view given this listener, just dismisses.
        if (v == binding.exitOk) {
            for (ActionCallback a : CallbackRegistry.getInstance().getActionCallbacks()) {
                a.onConfirm();
            }
        } else if (v == binding.exitCancel) {
            for (ActionCallback a : CallbackRegistry.getInstance().getActionCallbacks()) {
                a.onCancel();
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    public void setTime(long time) {
        deadline = time;
    }

}
