/*
 * Builds a seven-day sign-in grid whose progress is kept in Hawk under "dailyCount" (days signed
 * in the current run) and "dailyTime" (when the last day was signed). On construction the run is
 * reset if it lapsed or finished, and one DailyEntity is built per day with its signed and
 * clickable flags. Tapping the clickable day opens a tip dialog, and confirming it shows a
 * rewarded ad. A verified reward leads, after a short delay, to a second dialog whose callback
 * records the sign-in and notifies the success callback. Other taps explain why a day is locked.
 */
package com.dratalix.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratalix.R;
import com.dratalix.adapter.DailyAdapter;
import com.dratalix.dialog.DailyTipDialog;
import com.dratalix.model.DailyEntity;
import com.dratalix.ui.GridItemDecoration;

import app.callback.AdCallback;
import app.callback.AdCallback2;
import app.page.list.AdapterLoadHelper;
import app.ads.AdManager;
import app.ads.AnalyticsTracker;
import app.ads.CallbackRegistry;
import app.ads.CountryConfig;
import app.ads.DialogFactory;
import fenreria.sdk.NetworkUtils;
import app.ads.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class DailyView extends RelativeLayout {

    /**
     * Set by the rewarded-ad callback and read when the ad closes; requestReward clears it before
     * each show.
     */
    private boolean rewardEarned = false;

    /**
     * View types read by the span lookup in initList; TYPE_LAST_DAY marks day 7.
     */
    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_LAST_DAY = 4;

    private Context context;
    private AnalyticsTracker analytics;
    private DailyAdapter adapter;
    private List<DailyEntity> dailyEntities;
    private AdapterLoadHelper<DailyEntity> dayList;
    private DailyTipDialog.DismissCallback successCallback;
    private DailyTipDialog.DismissCallback tipCallback;
    private RecyclerView recyclerView;

    private static DailyView instance;

    public DailyView(Context context) {
        this(context, null);
    }

    private DailyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private DailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_daily, this);
        recyclerView = findViewById(R.id.daily_list);
        analytics = AnalyticsTracker.getInstance(context);
        initTitle();
        // initList must run before loadDays, which hands the entities to dayList, and before
        // bindClickListeners, which uses the adapter.
        initList();
        loadDays();
        bindClickListeners();
    }

    private void bindClickListeners() {
        adapter.addChildClickViewIds(R.id.daily_layout);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Keeps a run only while it is unbroken. A last sign-in today or on the previous day keeps the
     * count, except that a finished run of seven is cleared once at least one calendar day has
     * passed. Any longer gap resets the count to 0. With no stored time the default is now, so a
     * first launch counts as today and nothing is reset.
     */
    private void resetSignInIfNeeded() {
        long dailyTimeStamp = Hawk.get("dailyTime", System.currentTimeMillis());

        boolean isToday = TimeUtils.isToday(dailyTimeStamp);
        if (isToday || TimeUtils.isNextDay(dailyTimeStamp, System.currentTimeMillis())) {
            int signInCount = Hawk.get("dailyCount", 0);
            if (signInCount >= 7) {
                long calendarDays = TimeUtils.daysBetween(Hawk.get("dailyTime", 0L),
                        System.currentTimeMillis());
                if (calendarDays >= 1) {
                    Hawk.put("dailyCount", 0);
                }
            }
        } else {
            Hawk.put("dailyCount", 0);
        }
    }

    /**
     * Records a sign-in: the stored time becomes now, the count grows by one, and the tapped day
     * is shown as signed and no longer clickable. The logged value is the count after the
     * increment, for example 3 when the third day is signed.
     */
    private void markDaySigned(int position) {
        Hawk.put("dailyTime", System.currentTimeMillis());
        Hawk.put("dailyCount", Hawk.get("dailyCount", 0) + 1);
        adapter.getData().get(position).setDaily(true);
        adapter.getData().get(position).setCanClick(false);
        adapter.notifyItemChanged(position);
        analytics.logEvent(AnalyticsTracker.dailySuccessKey, String.valueOf(Hawk.get("dailyCount", 0)));
    }

    private void preloadRewardedAd() {
        AdManager.getInstance(context).preloadRewarded("YOUR_AD_PLACEMENT_ID", true);

    }

    /**
     * Rebuilds the seven entities from the stored count and time. At most one day is clickable:
     * day 1 when nothing is signed, otherwise only day count+1, and only if the last sign-in was
     * on the previous day. Example: a count of 3 signed yesterday gives days 1-3 signed and day 4
     * clickable, while the same count signed today leaves no day clickable.
     */
    private void loadDays() {
        dailyEntities = new ArrayList<>();

        // Runs before the stored values are read, so a lapsed run is shown starting again from day
        // 1.
        resetSignInIfNeeded();

        long dailyTimeStamp = Hawk.get("dailyTime", 0L);
        int signInCount = Hawk.get("dailyCount", 0);

        for (int i = 1; i <= 7; i++) {
            boolean daily = signInCount >= i;

            // Looks up the entity for day i-1 at index i-2; the list is empty only while i is 1.
            boolean preDaily = dailyEntities.size() > 0 && dailyEntities.get(i - 2).isDaily();

            DailyEntity dailyEntity = new DailyEntity();
            dailyEntity.setDay(i);
            dailyEntity.setDaily(daily);

            // Day 1 of a fresh run is open without any time check.
            if (!daily && (i == 1)) {
                dailyEntity.setCanClick(true);
            } else {
                boolean canClick = (i - signInCount) == 1
                        && preDaily
                        && !TimeUtils.isToday(dailyTimeStamp)
                        && TimeUtils.isNextDay(dailyTimeStamp, System.currentTimeMillis());
                dailyEntity.setCanClick(canClick);
            }

            if (i != 7) {
                dailyEntity.setDataType(TYPE_NORMAL);
            } else {
                dailyEntity.setDataType(TYPE_LAST_DAY);
            }

            // The rewarded ad is preloaded only when a day can be signed, so at most once per
            // load.
            if (dailyEntity.isCanClick()) {
                preloadRewardedAd();
            }

            dailyEntities.add(dailyEntity);
        }
        dayList.setData(dailyEntities, 1, false);
    }

    private void initList() {
        GridLayoutManager manager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        adapter = new DailyAdapter((Activity) context);
        dayList = new AdapterLoadHelper.Builder<>(context, findViewById(R.id.daily_list), adapter)
                .setItemDecoration(new GridItemDecoration())
                .setLayoutManager(manager)
                .build();
        // With four columns, days 1-4 fill the first row, and days 5 and 6 take one cell each
        // beside day 7, which spans two cells.
        adapter.setGridSpanSizeLookup((GridLayoutManager manager1, int viewType, int position) ->
                viewType == TYPE_NORMAL ? 1 : 2);
    }

    private void initTitle() {
        TextView title = findViewById(R.id.daily_title);
        // Both highlighted parts are wrapped in font tags so that Html.fromHtml colours them
        // inside the formatted daily_title string.
        String redString0 = "<font color='#CF1414'>" + context.getString(R.string.daily_title0) + "</font>";
        String redString1 = "<font color='#CF1414'>" + context.getString(R.string.daily_title1) + "</font>";
        title.setText(Html.fromHtml(String.format(context.getString(R.string.daily_title), redString0, redString1)));
    }

    /**
     * Ignores taps while offline. Day 1 only reacts when it is clickable. For a later locked day,
     * the user is told to sign the earlier day first if the previous day is unsigned, and to come
     * back tomorrow otherwise.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.daily_layout) {

            if (!NetworkUtils.isNetworkConnected(context)) {
                ToastUtils.show(context.getString(R.string.pdd_network_error));
                return;
            }

            DailyEntity dailyEntity = this.adapter.getData().get(position);

            if (position == 0) {
                if (dailyEntity.isCanClick()) {
                    showSignInTip(position, CountryConfig.getDailyAmount(1));
                }

            } else {
                DailyEntity preDailyEntity = this.adapter.getData().get(position - 1);
                if (dailyEntity.isCanClick()) {
                    // The amount is looked up by day number, which is position + 1.
                    showSignInTip(position, CountryConfig.getDailyAmount(position + 1));
                } else {
                    if (position > 0 && !preDailyEntity.isDaily()) {
                        ToastUtils.show(context.getString(R.string.daily_first));
                    } else {
                        ToastUtils.show(context.getString(R.string.daily_tomorrow));
                    }
                }
            }
        }
    }


    private void onSignSuccess(int position) {
        markDaySigned(position);
        if (successCallback != null) {
            successCallback.onDismiss();
        }
    }

    private void signIn(int position, float amount) {
        requestReward(position, amount);
    }

    /**
     * rewardEarned is cleared for each request and set only by onRewarded. A close without
     * verification shows daily_error instead of a reward.
     */
    private void requestReward(int position, float amount) {
        rewardEarned = false;
        // A false return means no ad could be shown, which is reported below as a network error.
        boolean shown = AdManager.getInstance(context).showRewarded(-1L, "YOUR_AD_PLACEMENT_ID",
                new AdCallback2() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onRewarded() {
                        rewardEarned = true;
                    }

                    @Override
                    public void onAdClosed() {
                        if (rewardEarned) {
                            // Closes the sign-in tip through the caller's callback before the
                            // reward is reported.
                            if (tipCallbackOf(DailyView.this) != null) {
                                tipCallbackOf(DailyView.this).onDismiss();
                            }

                            // Each registered AdCallback is told of the reward, with the
                            // daily_sign label and the amount.
                            for (AdCallback listener : CallbackRegistry.getInstance().getAdCallbacks()) {
                                listener.onRewardReceived(contextOf(DailyView.this).getString(R.string.daily_sign), "", amount, "", 2);
                            }

                            // The reward dialog opens 800 ms after the ad closes; the sign-in
                            // itself is recorded only from that dialog's callback.
                            new Handler().postDelayed(() -> showReward(position, amount), 800L);
                        } else {
                            ToastUtils.show(contextOf(DailyView.this).getString(R.string.daily_error));
                        }
                    }

                    /**
                     * Show reward dialog
                     * @param position current sign in position
                     * @param amount reward amount
                     * */
                    private void showReward(int position, float amount) {
                        showRewardDialog(DailyView.this, position, amount);
                    }
                }, true, false);

        if (!shown) {
            ToastUtils.show(context.getString(R.string.pdd_network_error));
        }
    }

    /**
     * A type-1 tip showing the reward; its callback marks the day signed and then notifies
     * successCallback.
     */
    private void showRewardTip(int position, float amount) {
        DailyTipDialog dailyTipDialog = new DailyTipDialog(
                context,
                1,
                "+" + CountryConfig.CURRENT_SYMBOL + amount,
                () -> {
                    markDaySigned(position);
                    if (successCallback != null) {
                        successCallback.onDismiss();
                    }
                });

        DialogFactory.getInstance().buildPopup(context, dailyTipDialog, false).show();
    }

    /**
     * A type-0 tip for a clickable day; its callback starts the rewarded-ad request, so nothing is
     * stored until the reward dialog's callback runs.
     */
    private void showSignInTip(int position, float amount) {
        DailyTipDialog dailyTipDialog = new DailyTipDialog(
                context,
                0,
                "+" + CountryConfig.CURRENT_SYMBOL + amount,
                () -> signIn(position, amount)
        );

        DialogFactory.getInstance().buildPopup(context, dailyTipDialog, false).show();
    }

    public RecyclerView getList() {
        return recyclerView;
    }

    public void setDailySuccessCallback(DailyTipDialog.DismissCallback successCallback) {
        this.successCallback = successCallback;
    }

    public void setDailyTipCallback(DailyTipDialog.DismissCallback tipCallback) {
        this.tipCallback = tipCallback;
    }

    public static boolean isRewardEarned(DailyView instance) {
        return instance.rewardEarned;
    }

    /**
     * Returns the value that was just assigned.
     */
    public static boolean setRewardEarned(DailyView instance, boolean rewardEarned) {
        return instance.rewardEarned = rewardEarned;
    }

    /**
     * The anonymous ad callback reads tipCallback and context through these static helpers,
     * passing this view explicitly.
     */
    public static DailyTipDialog.DismissCallback tipCallbackOf(DailyView instance) {
        return instance.tipCallback;
    }

    public static Context contextOf(DailyView instance) {
        return instance.context;
    }

    public static void showRewardDialog(DailyView dailyView, int position, float amount) {
        dailyView.showRewardTip(position, amount);
    }
}
