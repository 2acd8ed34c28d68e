/*
 * Collects app-wide helpers: number formatting, counting animations for text, shake and list
 * animations, an inline image span, text sharing, a particle effect, and counters kept in Hawk
 * storage. The ad click and ad show counters are stored in Hawk under the key constants declared
 * here, and their increase and get methods share the same entries. hasEnoughCoins also reads the
 * stored account coins through Hawk. The numeric limits are public and non-final, so
 * hasEnoughCoins compares against whatever coinsTarget holds when it is called. A lazily created
 * singleton owns one DefaultDeferredManager, and getDeferredManager returns that same instance to
 * every caller.
 */
package ads.manager;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.realmoneyplay.app.R;
import com.game.realmoneyplay.app.ui.FlakeView;

import ads.span.CenteredImageSpan;
import com.blankj.utilcode.util.ResourceUtils;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.jdeferred.impl.DefaultDeferredManager;

public class AppHelper {

    private static AppHelper instance;

    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper();
                }
            }
        }
        return instance;
    }

    public static final String ZALO_PACKAGE = "com.zing.zalo", WHATSAPP_API_HOST = "api.whatsapp.com",
            ZALO_HOST = "zalo.me", LINE_HOST = "line.me", accountCoinKey="accountCoin", dailyTimeKey = "dailyTime",
            coinsRecordKey = "coinsRecord";

    public static final String friendRewardKey = "friendReward", friendTimeKey = "friendTime";
    public static final String tableCountKey = "tableCount", tableTimeKey = "tableTime";

    public static final boolean ENABLED = true;

    public static final String CURRENCY_USD = "USD", CURRENCY_HKD = "HKD",
            CURRENCY_TWD = "TWD", CURRENCY_MYR = "MYR",
            CURRENCY_PHP = "PHP", CURRENCY_IDR = "IDR",
            CURRENCY_THB = "THB", CURRENCY_VND = "VND",
            CURRENCY_BRL = "BRL";

    public static final String PAYMENT_PAYPAL = "PayPal", PAYMENT_OCTOPUS = "Octopus", PAYMENT_GCASH = "Gcash",
            PAYMENT_DANA = "DANA", PAYMENT_PROMPTPAY = "PromptPay", PAYMENT_SACOMBANK = "Sacombank",
            PAYMENT_STONECO = "StoneCo", PAYMENT_CIELO = "Cielo";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";

    public static final String testCountKey = "testCount", testTimeKey = "testTime",
            adClickCountKey = "adClickCount", adShowCountKey = "adShowCount";
    public static final HashMap<Integer, Long> timestamps = new HashMap<>();
    /**
     * These fields are non-final, so each read sees any value assigned at run time. Of them, only
     * coinsTarget is read in this class.
     */
    public static int percentLimit = 100, coinsTarget = 10000, dailyCoinLimit = 19000,
            timeoutSeconds = 36000, maxCoins = 800000;

    public static String didPlaceholder = "{did}", gaidPlaceholder = "{gaid}", lastValue = "";


    /**
     * new BigDecimal(float) takes the exact binary value widened to double, and FLOOR then rounds
     * toward negative infinity. So 1.239f gives "1.23" and -1.231f gives "-1.24". Trailing zeros
     * are kept, so 2f at scale 2 gives "2.00".
     */
    public static String formatDecimal(float target, int scale) {
        BigDecimal dc = new BigDecimal(target);
        return dc.setScale(scale, RoundingMode.FLOOR).toString();
    }

    /**
     * The ",###" pattern groups digits in threes using the default locale's grouping separator.
     * For example, 1234567 gives "1,234,567" in a locale that uses commas.
     */
    public static String formatPrice(int price) {

        DecimalFormat df = new DecimalFormat(",###");
        return df.format(price);

    }

    /**
     * On each frame the animated value is parsed back from its string form and shown floored to
     * two decimals. The animator is returned already started, so the caller can cancel it or add
     * listeners.
     */
    public static ValueAnimator animateFloatText(float start, float end, long duration, TextView textView) {


        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float result = Float.parseFloat(valueAnimator.getAnimatedValue().toString());


                textView.setText(formatDecimal(result, 2));

            }
        });
        animator.start();
        return animator;

    }


    /**
     * A missing key reads as 0, so the first call stores 1.
     */
    public void increaseAdClickCount() {
        Hawk.put(adClickCountKey, Hawk.get(adClickCountKey, 0) + 1);
    }

    public void increaseAdShowCount() {
        Hawk.put(adShowCountKey, Hawk.get(adShowCountKey, 0) + 1);
    }

    private final DefaultDeferredManager deferredManager = new DefaultDeferredManager();

    public DefaultDeferredManager getDeferredManager() {
        return deferredManager;
    }

    public int getAdClickCount() {
        return Hawk.get(adClickCountKey, 0);
    }

    public int getAdShowCount() {
        return Hawk.get(adShowCountKey, 0);
    }

    public DisplayMetrics getDisplayMetrics(Context context) {


        // A null context falls back to the system Resources instead of throwing.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();

        return resources.getDisplayMetrics();
    }


    public Animation createShakeAnimation(int duration, int repeatCount) {

        // The view slides from 13 pixels left to 13 pixels right of its position. REVERSE mode
        // makes each repeat swing back, and a repeatCount of 3 gives four passes in total.
        Animation shake = new TranslateAnimation(-13, 13, 0, 0);
        shake.setDuration(duration);
        shake.setRepeatCount(repeatCount);
        shake.setRepeatMode(Animation.REVERSE);
        return shake;
    }


    public SpannableString createDrawableSpan(int drawableId) {
        // The single space is the placeholder character that the image span draws over.
        SpannableString ss = new SpannableString(" ");
        Drawable drawable = ResourceUtils.getDrawable(drawableId);
        ss.setSpan(new CenteredImageSpan(drawable), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A new drawable has empty bounds, so without this line it would have no size. Setting the
        // bounds to its intrinsic width and height gives it its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return ss;

    }

    public boolean hasEnoughCoins(int coins) {

        // For example, 9,500 stored plus 500 reaches the coinsTarget of 10000 and returns true.
        int local = Hawk.get(accountCoinKey, 0);
        return coins + local >= coinsTarget;
    }

    /**
     * Blocks the calling thread. An interrupt ends the wait early; the exception is printed and
     * not rethrown.
     */
    public void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads anim_fall_down_layout and schedules it, so the items animate on the RecyclerView's
     * next layout pass.
     */
    public void animateList(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                R.anim.anim_fall_down_layout);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();

    }

    /**
     * Works like animateFloatText, but shows whole numbers grouped by formatPrice, for example
     * 12500 as "12,500". The animator is not returned, so the caller cannot cancel it.
     */
    public void animateIntText(int start, int end, long duration, TextView textView) {


        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int result = Integer.parseInt(valueAnimator.getAnimatedValue().toString());


                textView.setText(formatPrice(result));

            }
        });
        animator.start();


    }


    /**
     * Wrapping the intent in a chooser titled "share" makes the user pick a target app each time.
     */
    public void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "share"));
    }

    /**
     * Each call adds a new FlakeView to linLay with eight flakes. After dismissTime milliseconds
     * only the container is hidden; the FlakeView stays a child of linLay.
     */
    public void showFlakeEffect(LinearLayout linLay,
                                Activity activity, long dismissTime) {
        FlakeView mFlakeView = new FlakeView(activity);
        linLay.setVisibility(View.VISIBLE);
        linLay.addView(mFlakeView);
        mFlakeView.addFlakes(8);
        mFlakeView.setLayerType(View.LAYER_TYPE_NONE, null);
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> linLay.setVisibility(View.GONE)
                , dismissTime);

    }
}
