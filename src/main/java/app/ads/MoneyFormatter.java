package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import ads.manager.AppHelper;
import app.callback.AnimationCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as shown on screen. Plain formatting floors to the scale, as AppHelper does.
 */
public class MoneyFormatter {

    /**
     * Rounds half up to 2 decimals, e.g. 1.0999985 becomes 1.1.
     */
    public static float roundMoney(float money) {
        // String.valueOf rounds the float as it prints. new BigDecimal(float) would instead round
        // its exact binary value.
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static String formatScale(float money, int scale, RoundingMode mode) {
        // Same string path as roundMoney. For example, 2.345 at scale 1 with HALF_UP gives "2.3",
        // and 2 at scale 2 gives "2.00".
        return new BigDecimal(String.valueOf(money)).setScale(scale, mode).toString();
    }

    public static String format(float money) {
        return format(money, 2);
    }

    public static String format(float money, int scale) {
        return AppHelper.formatDecimal(money, scale);
    }

    /**
     * Rolls the number in textView from start to end, then reports the status it was started with
     * and the amount added.
     */
    public static void animate(float start, float end, long duration, TextView textView, AnimationCallback callback, int status) {
        AppHelper.animateFloatText(start, end, duration, textView).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    // Rounded so that float subtraction noise such as 1.0999985 is reported as
                    // 1.1.
                    callback.onMoneyStatusChanged(status, roundMoney(end - start));
                }
            }
        });
    }
}
