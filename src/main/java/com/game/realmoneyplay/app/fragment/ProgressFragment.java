/*
 * Shows the user's tasks from PddDatabase. Each row's button either opens a link or shows an ad
 * chosen by the task's data type, and counts clicks in the database. initTaskList builds the
 * adapter and the pull-to-refresh loader. loadTasks refills the shared tasks list, waits 300 ms on
 * a worker, then updates the list and its empty view on the main thread. Ad callbacks and
 * fallbacks lead to recordClick, which raises the stored click count. completeTask notifies each
 * registered ActivityResultListener, this fragment included, whose onTaskReward removes the row
 * 150 ms later. onCreateView sets the repository, tracker and executor before initTaskList and
 * loadTasks use them.
 */
package com.game.realmoneyplay.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import ads.manager.AppHelper;
import com.game.realmoneyplay.app.R;
import com.game.realmoneyplay.app.adapter.TaskAdapter;
import com.game.realmoneyplay.app.databinding.FragmentProgressBinding;
import com.dratalix.activity.WebViewActivity;
import com.dratalix.model.PddEntity;
import com.dratalix.ui.GridItemDecoration;
import app.callback.ActivityResultListener;
import app.callback.AdCallback2;
import app.page.db.PddDatabase;
import app.page.list.AdapterLoadHelper;
import app.ads.AdManager;
import app.ads.AnalyticsTracker;
import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import fenreria.sdk.NetworkUtils;
import app.ads.WebLauncher;
import com.dratalix.Enum.AdModel;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jdeferred.DeferredRunnable;
import org.jetbrains.annotations.NotNull;

public class ProgressFragment extends BaseFragment implements ActivityResultListener, AdapterLoadHelper.RefreshListener {
    private FragmentProgressBinding binding;

    private Activity activity;

    /**
     * Created over the tasks list, so changes to tasks and the adapter's data refer to the same
     * entities.
     */
    private TaskAdapter adapter;
    private AppHelper executor;
    private AnalyticsTracker tracker;

    /**
     * Shared with the adapter. loadTasks clears and refills it on the main thread before the
     * delayed job starts.
     */
    private List<PddEntity> tasks;
    private PddDatabase taskRepository;

    private AdapterLoadHelper<PddEntity> listLoader;

    /**
     * Reward flow: the click is counted on onRewarded; onAdClosed opens url only if it is non-empty;
     * failure does nothing.
     */
    private AdCallback2 createRewardCallback(String whatsNumber, PddEntity task, int position, String url) {
        return new AdCallback2() {
            @Override
            public void onAdClosed() {
                if (TextUtils.isEmpty(url)) return;
                openUrl(whatsNumber, url);

                // Logs the device's country code under secondRunKey, only after a url was opened.
                tracker.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
            }

            @Override
            public void onRewarded() {
                recordClick(task, position);
            }

            @Override
            public void onAdLoaded() {
            }
        };
    }

    /**
     * Link flow: onAdClosed always counts the click, after opening url if there is one.
     */
    private AdCallback2 createLinkCallback(String whatsNumber, PddEntity task, int position, String url) {
        return new AdCallback2() {
            @Override
            public void onAdClosed() {
                if (!TextUtils.isEmpty(url)) {
                    openUrl(whatsNumber, url);

                    tracker.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                }
                // Counted whether or not a url was opened.
                recordClick(task, position);
            }

            @Override
            public void onRewarded() {}

            @Override
            public void onAdLoaded() {}
        };
    }

    private void runFallback(String whatsNumber, PddEntity task, int position, String url) {
        // The rewarded attempt here uses a fixed promotion link in its callback instead of the url
        // argument. The argument is used only when showRewarded returns false.
        if (!AdManager.getInstance(activity).showRewarded(
                task.getId(),
                "YOUR_AD_UNIT_ID",
                createRewardCallback(whatsNumber, task, position,
                        "https://www.promo-site.example/admin/domains/random?classid=90"),
                true,
                true)) {

            if (!TextUtils.isEmpty(url)) {
                openUrl(whatsNumber, url);
                tracker.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());

                // The click is counted 1400 ms after opening, on the main thread's looper, since
                // this runs from a click.
                new Handler().postDelayed(() -> recordClick(task, position), 1400);
            } else {
                // With no url, the user sees a network error toast and no click is counted.
                ToastUtils.show(getString(R.string.pdd_network_error));
            }
            // Logged whenever no ad could be shown, with or without a url.
            tracker.logEvent(AnalyticsTracker.noAdsShowKey, Locale.getDefault().getCountry());
        }
    }

    private void openUrl(String whatsAppMobileNumber, String url) {
        // Only the exact value "1" opens the in-app WebView. Null, empty or any other value goes
        // to WebLauncher.openUrl. The empty check keeps equals off null.
        if (!TextUtils.isEmpty(whatsAppMobileNumber) && whatsAppMobileNumber.equals("1")) {
            WebViewActivity.startWithUrl(activity, url);
        } else {
            WebLauncher.openUrl(url);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTaskList() {
        tasks = new ArrayList<>();

        // The first list keeps unfinished tasks, while each loadTasks reload keeps tasks whose
        // canCompleted is set, so the two lists can differ.
        List<PddEntity> all = PddDatabase.getInstance(activity).getAll();
        for (PddEntity task : all) {
            if (!task.isFinish()) {
                tasks.add(task);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new TaskAdapter(R.layout.item_task, tasks, activity);

        // The loader ties the refresh layout to onRefresh, which reloads everything.
        listLoader = new AdapterLoadHelper.Builder<>(activity, binding.recyclerView,
                adapter, binding.refreshLayout)
                .setRefreshListener(this)
                .setItemDecoration(new GridItemDecoration())
                .setLayoutManager(layoutManager)
                .build();

        initClickListeners();
    }

    @Override
    public void onEntityIgnored(PddEntity task) {
        // Appends to the end and hides the empty view, since the list now has at least one row.
        adapter.addData(task);
        binding.recyclerView.smoothScrollToPosition(adapter.getData().size());
        binding.noNothingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTaskReward(PddEntity task) {
        // Every completed task arrives here through CallbackRegistry. Its row is removed after a
        // 150 ms delay.
        new Handler().postDelayed(() -> removeTask(task), 150);
    }

    @Override
    public void onEntityUpdated(PddEntity task) {

    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
    private void onTasksLoaded(Void t) {
        // The Void result is not used. This only ends the refresh spinner and redraws from tasks.
        binding.refreshLayout.setRefreshing(false);

        if (tasks.isEmpty()) {
            binding.noNothingLayout.setVisibility(View.VISIBLE);
            // The footer is removed when there are no tasks and added at most once otherwise, as
            // hasFooterLayout guards against duplicates.
            listLoader.adapter.removeAllFooterView();
        } else {
            // One footer line while the list has tasks.
            if (!listLoader.adapter.hasFooterLayout()) {
                listLoader.adapter.addFooterView(LayoutInflater.from(activity).
                        inflate(R.layout.view_footer_view, null));
            }
            binding.noNothingLayout.setVisibility(View.GONE);
        }

        // Runs the list animation, then hands the adapter the refilled tasks list.
        executor.animateList(binding.recyclerView);
        adapter.setList(tasks);
    }

    private void onLoadError(Throwable err) {
        // The footer is left as it was. Only the empty view and spinner change.
        if (tasks.isEmpty()) {
            binding.noNothingLayout.setVisibility(View.VISIBLE);

        } else {
            binding.noNothingLayout.setVisibility(View.GONE);
        }

        binding.refreshLayout.setRefreshing(false);
        LogUtils.e(err);
    }

    private void removeTask(PddEntity task) {
        // Removes by entity, not position. The footer goes when the last row goes.
        adapter.remove(task);

        if (adapter.getData().isEmpty()) {
            binding.noNothingLayout.setVisibility(View.VISIBLE);
            listLoader.adapter.removeAllFooterView();
        } else {
            binding.noNothingLayout.setVisibility(View.GONE);
        }
    }

    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the button registered in initClickListeners reacts. Other child views are ignored.
        if (view.getId() == R.id.item_task_btn) {
            if (!NetworkUtils.isNetworkConnected(activity)) {
                ToastUtils.show(getString(R.string.pdd_network_error));
                return;
            }

            // this.adapter is needed because the parameter named adapter shadows the field.
            PddEntity task = this.adapter.getData().get(position);

            // Finished and still claimable completes the task. Anything else runs the task again,
            // including a finished task whose reward was already claimed (canCompleted false).
            if (task.isFinish() && task.getCanCompleted()) {
                completeTask(task);
            } else {
                handleTaskClick(task, position);
            }
        }
    }

    private void initClickListeners() {
        // Without registering the button id, the child click listener is never called for it.
        adapter.addChildClickViewIds(R.id.item_task_btn);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onTaskChildClick(adapter, view, position);
        });
    }

    private void loadTasks() {
        tasks.clear();

        List<PddEntity> localData = taskRepository.getAll();
        for (PddEntity task : localData) {
            // A task is reloaded only when canCompleted is true.
            if (task.getCanCompleted()) tasks.add(task);
        }

        // onTasksLoaded runs after the 300 ms sleep in the job; failures go to onLoadError. The
        // job's callbacks come on its worker thread, so both are handed to the main thread.
        executor.getDeferredManager().when(new DeferredRunnable<Object>() {
            @Override
            public void run() {
                executor.sleep(300);
            }
        })
                .done(result -> activity.runOnUiThread(() -> onTasksLoaded(result)))
                .fail(err -> activity.runOnUiThread(() -> onLoadError(err)));
    }

    private void handleTaskClick(PddEntity task, int position) {
        int adType = task.getDataType();
        long adId = task.getId();

        String url = task.getUrl();
        String secondUrl = task.getSecondUrl();
        // Used only by DataType100. It stays "" unless the url names one of the two apps.
        String appPackageName = "";

        // With a null url the package stays "" and no host rewrite happens. If both app substrings
        // match, zalo wins because it is checked last. String.replace swaps every occurrence of
        // REPLACE_FROM.
        if (url != null) {
            if (url.contains("api.whatsapp.com")) {
                appPackageName = "com.whatsapp";
            }

            if (url.contains("zalo.me")) {
                appPackageName = "com.zing.zalo";
            }

            if (url.contains(AppSettings.REPLACE_FROM)) {
                url = url.replace(AppSettings.REPLACE_FROM, AppSettings.REPLACE_TO);
            }
        }
        String whatsNumber = task.getWhatsNumber();

        // A data type that getEnum does not map gives null, and the click does nothing.
        AdModel.DataType dataType = AdModel.DataType.getEnum(adType);

        if (dataType != null) {
            // DataType0, DataType103, DataType203 and DataType210 take the default.
            switch (dataType) {
                case DataType100:
                    WebLauncher.openInApp(activity, url, appPackageName);
                    break;
                case DataType101:
                    // Each ad case passes url to the ad call and secondUrl to the callback. When
                    // the show call returns false, runFallback gets secondUrl.
                    if (!AdManager.getInstance(activity).showFullScreenVideo(url, createLinkCallback(whatsNumber, task, position, secondUrl))) {
                        runFallback(whatsNumber, task, position, secondUrl);
                    }
                    break;
                case DataType102:
                    if (!AdManager.getInstance(activity).showRewardVideo(url, createRewardCallback(whatsNumber, task, position, secondUrl))) {
                        runFallback(whatsNumber, task, position, secondUrl);
                    }
                    break;
                case DataType201:
                    // The interstitial and rewarded calls also pass the task id.
                    if (!AdManager.getInstance(activity).showInterstitial(adId, url, createLinkCallback(whatsNumber, task, position, secondUrl), false)) {
                        runFallback(whatsNumber, task, position, secondUrl);
                    }
                    break;
                case DataType202:
                    if (!AdManager.getInstance(activity).showRewarded(adId, url, createRewardCallback(whatsNumber, task, position, secondUrl), true, false)) {
                        runFallback(whatsNumber, task, position, secondUrl);
                    }
                    break;
                default:
                    if (!StringUtils.isEmpty(url)) {
                        // A click is counted only when WebLauncher.openUrl reports true.
                        if (WebLauncher.openUrl(url)) {
                            recordClick(task, position);
                        }
                    }
                    break;
            }
        }
    }

    private void recordClick(PddEntity task, int position) {
        // Re-reads the task by id, so the count is raised on the stored copy. If no row is found,
        // nothing happens. Example: stored count 2 becomes 3.
        PddEntity storedTask = taskRepository.getPddEntity(task.getId());

        if (storedTask != null) {
            int clickCount = storedTask.getClickCount();
            storedTask.setClickCount(clickCount + 1);

            // The row is redrawn only if the stored task reports finished after the increase. The
            // save below happens either way.
            if (storedTask.isFinish()) {
                adapter.notifyItemChanged(position);
            }

            taskRepository.savePddEntity(storedTask);
        }
    }

    private void completeTask(PddEntity task) {
        PddEntity completeTask = taskRepository.getPddEntity(task.getId());
        // canCompleted is cleared before the listeners are told, so they receive the updated
        // entity. It is saved only after they have all run.
        completeTask.setCanCompleted(false);

        List<ActivityResultListener> listeners = CallbackRegistry.getInstance().getTaskCallbacks();
        if (listeners.size() > 0) {
            for (ActivityResultListener listener : listeners) {
                listener.onTaskReward(completeTask);
            }
        }

        taskRepository.savePddEntity(completeTask);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false);

        taskRepository = PddDatabase.getInstance(activity);
        tracker = AnalyticsTracker.getInstance(activity);

        executor = AppHelper.getInstance();

        initTaskList();
        loadTasks();

        // Registered last, after the list is built and loading has started.
        CallbackRegistry.getInstance().addTaskCallback(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again for a new view.
        CallbackRegistry.getInstance().getTaskCallbacks().remove(this);
    }

    @Override
    public void onRefresh(int page) {
        // The page number is ignored. Every refresh reloads the whole list.
        loadTasks();
    }
}
