/*
 * Shows a paged two-column list of tasks under one parent id and runs the ad or link action tied
 * to each task's data type when its button is tapped. Each page comes from the remote list
 * repository. Every remote row is merged into its locally stored record, or into a new one, before
 * being appended through the paging helper, which calls onLoadMore for later pages. Rows of two
 * data types also preload a feed or native ad that redraws the list when ready. After an action,
 * refreshItem tells the registered task callbacks and redraws the row; finished tasks stay locked
 * by their finish time.
 */
package com.dratalix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratalix.R;
import com.dratalix.adapter.PddAdapter;
import com.dratalix.databinding.FragmentTaskBinding;
import com.dratalix.model.PddEntity;
import com.dratalix.model.RemoteTwoBean;
import com.dratalix.ui.GridItemDecoration;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.ToastUtils;
import com.dratalix.Enum.AdModel;
import app.callback.ActivityResultListener;
import app.callback.AdCallback2;
import app.page.db.PddDatabase;
import app.page.list.AdapterLoadHelper;
import app.ads.AdManager;
import app.ads.AnalyticsTracker;
import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import fenreria.sdk.NetworkUtils;
import app.ads.RemoteListRepository;
import app.ads.TimeUtils;
import app.ads.WebLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;

/**
 * Acts as its own load-more listener, so the paging helper built in initRecyclerView calls back
 * into onLoadMore with the next page number.
 */
public class TaskFragment extends Fragment implements View.OnClickListener, AdapterLoadHelper.LoadMoreListener {
    private static final String TAG = "TaskFragment";

    private AnalyticsTracker analytics;
    private PddDatabase database;
    private FragmentTaskBinding binding;
    private Activity activity;
    private PddAdapter adapter;
    /**
     * Buffer for the rows of the page being processed; it is cleared on each successful load
     * before being filled and handed to the paging helper.
     */
    private List<PddEntity> entities;
    /**
     * Last page read from the repository singleton; it is replaced on every successful load.
     */
    private List<RemoteTwoBean.Data.list> remoteList;
    /**
     * Parent id sent with every page request; onCreateView overwrites it from the arguments when
     * they exist.
     */
    private long parentId;
    private AdapterLoadHelper<PddEntity> pagingHelper;

    /**
     * Used when the system recreates the fragment; the parent id comes back from the arguments.
     */
    public TaskFragment() {
    }

    /**
     * The id goes into the arguments as well as the field, so a copy recreated through the
     * no-argument constructor still finds it in onCreateView.
     */
    public TaskFragment(long parentId) {
        this.parentId = parentId;
        Bundle args = new Bundle();
        args.putLong("parentId", parentId);
        setArguments(args);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, or a ClassCastException is thrown.
        // The database, ad manager and launchers all use this reference, so it must be set before
        // onCreateView runs.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task, container, false);
        binding.setOnClickListener(this);

        analytics = AnalyticsTracker.getInstance(activity);
        database = PddDatabase.getInstance(activity);

        initRecyclerView();

        // Without arguments, parentId keeps its field value, which is 0 for the no-argument
        // constructor, so page 1 of parent 0 is requested.
        if (getArguments() != null) {
            parentId = getArguments().getLong("parentId");
        }
        // This must come after initRecyclerView, because the load callback uses entities, adapter
        // and pagingHelper.
        loadPage(parentId, 1);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }

    private void initRecyclerView() {
        entities = new ArrayList<>();
        // Two spans per row; the span lookup set below decides whether an item takes one or both.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);

        adapter = new PddAdapter(activity);
        // Auto load-more means the helper calls onLoadMore by itself as the list is scrolled
        // toward its end, with no tap needed.
        pagingHelper = new AdapterLoadHelper.Builder<>(activity, binding.taskList, adapter)
                .setLoadMoreListener(this)
                .setEnableLoadMore(true)
                .setAutoLoadMore(true)
                .setItemDecoration(new GridItemDecoration())
                .setLayoutManager(layoutManager)
                .build();
        // In the two-column grid, view type 0 takes one column and every other type takes both.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> (viewType == 0) ? 1 : 2);

        addChildClickListeners();
    }

    private void addChildClickListeners() {
        // BaseQuickAdapter only reports child clicks for registered view ids, so only taps on this
        // button reach onChildClick.
        adapter.addChildClickViewIds(R.id.item_pdd_btn);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onChildClick(quickAdapter, view, position));
    }

    private void onChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (view.getId() == R.id.item_pdd_btn) {
            // With no network, the tap shows an error toast and nothing else happens: no database
            // read and no ad.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.show(getString(R.string.pdd_network_error));
                return;
            }

            PddEntity pddEntity = (PddEntity) quickAdapter.getData().get(position);
            // The record is read again by id so that state saved after the page loaded is used.
            // The list copy is used only when nothing is stored.
            PddEntity storedEntity = database.getPddEntity(pddEntity.getId());

            if (storedEntity != null) {
                handleEntityTask(storedEntity, position);
            } else {
                handleEntityTask(pddEntity, position);
            }
        }
    }

    private void reloadEntity(PddEntity pddEntity, int position) {
        refreshItem(pddEntity, position);
    }

    /**
     * Page numbers start at 1 on the first call; page and parent id are both sent as strings.
     */
    private void loadPage(long parentId, int page) {
        RemoteListRepository.getInstance().fetchChildList(String.valueOf(page), String.valueOf(parentId), new RemoteListRepository.RemoteListCallback() {
            @Override
            public void onSuccess() {
                remoteList = RemoteListRepository.getInstance().getTwoList();
                // An empty page with nothing loaded yet only shows the empty view. If the buffer
                // still holds rows, the flow goes on: the buffer is cleared and an empty list is
                // appended with the next-page flag.
                if (remoteList.isEmpty() && entities.isEmpty()) {
                    updateEmptyView();
                    return;
                }

                entities.clear();

                for (RemoteTwoBean.Data.list remote : remoteList) {
                    int dataType = remote.getDataType();
                    PddEntity pddEntity = database.getPddEntity(remote.getId());
                    // A row not yet stored starts with no dao id, zero clicks and canCompleted
                    // true.
                    if (pddEntity == null) {
                        pddEntity = new PddEntity();
                        pddEntity.setDaoId(null);
                        pddEntity.setClickCount(0);
                        pddEntity.setCanCompleted(true);
                    } else {
                        // Drop the stored record once the 12 hour cooldown has passed
                        if (!pddEntity.getCanCompleted() && System.currentTimeMillis() - pddEntity.getFinishTime() >= 12 * 3600 * 1000L) {
                            // Only the stored record is removed; this object keeps its in-memory
                            // flags and is still filled and listed below. Example: finished 13
                            // hours ago, 46,800,000 ms ≥ 43,200,000 ms, so the record is deleted.
                            database.deletePddEntity(pddEntity.getId());
                        }
                    }
                    // The remote values overwrite these fields on every load, whether the object
                    // is new or came from the database.
                    pddEntity.setId(remote.getId());
                    pddEntity.setParentId(remote.getParentId());
                    pddEntity.setChannel(remote.getChannel());
                    pddEntity.setUrl(remote.getGoogle_url());
                    pddEntity.setSecondUrl(remote.getSecondUrl());
                    pddEntity.setIconUrl(remote.getIcon_url());
                    pddEntity.setImageUrl(remote.getPhoto_url());
                    pddEntity.setTitle(remote.getTexttitle());
                    pddEntity.setContent(remote.getTextcontent());
                    pddEntity.setCountry(remote.getCountry());
                    pddEntity.setLanguage(remote.getCountry());
                    pddEntity.setNumPrice(remote.getNumprice());
                    pddEntity.setDataType(remote.getDataType());

                    // getEnum returns null for a code with no constant, which the null checks here
                    // rely on.
                    AdModel.DataType kind = AdModel.DataType.getEnum(dataType);
                    if (kind != null) {
                        loadNativeAd(kind, pddEntity);
                    }

                    // Rows whose data type maps to no DataType are dropped, though their stored
                    // record may already have been deleted above.
                    if (AdModel.DataType.getEnum(dataType) != null) entities.add(pddEntity);

                }

                // The next-page flag tells the helper whether to keep auto load-more running after
                // this append.
                boolean hasNextPage = RemoteListRepository.getInstance().hasNextPageTwo();
                pagingHelper.appendData(entities, hasNextPage);
                updateEmptyView();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                // On failure the load-more module is ended, so no further pages are requested
                // automatically.
                updateEmptyView();
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    /**
     * Ads are loaded with the entity's URL. When one loads, the redraw targets the entity's
     * adapter position plus one. The position check skips the redraw when the entity is not in the
     * adapter, for example if the load finishes before appendData adds it.
     */
    private void loadNativeAd(AdModel.DataType kind, PddEntity pddEntity) {
        // Only two ad types are preloaded into the list
        switch (kind) {
            case DataType103:
                AdManager.getInstance(activity).loadFeedAd(pddEntity.getUrl(), new AdCallback2() {
                    @Override
                    public void onAdLoaded() {
                        if (adapter.getItemPosition(pddEntity) >= 0)
                            adapter.notifyItemChanged(adapter.getItemPosition(pddEntity) + 1);
                    }

                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                break;
            case DataType210:
                // The native ad is given the list-item layout to inflate into.
                AdManager.getInstance(activity).loadNativeAd(pddEntity.getUrl(), new AdCallback2() {
                    @Override
                    public void onAdLoaded() {
                        if (adapter.getItemPosition(pddEntity) >= 0)
                            adapter.notifyItemChanged(adapter.getItemPosition(pddEntity) + 1);
                    }

                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                }, R.layout.view_native_max_list);
                break;
        }
    }

    private void handleEntityTask(PddEntity pddEntity, int position) {
        int dataType = pddEntity.getDataType();
        long id = pddEntity.getId();
        String url = pddEntity.getUrl();
        String secondUrl = pddEntity.getSecondUrl();
        String whatsNumber = pddEntity.getWhatsNumber();
        // The package name stays empty unless the URL matches one of the two messaging hosts; if
        // both match, the later check wins. Only the DataType100 branch uses it.
        String packageName = "";

        if (url != null) {
            if (url.contains("api.whatsapp.com")) {
                packageName = "com.whatsapp";
            }
            if (url.contains("zalo.me")) {
                packageName = "com.zing.zalo";
            }
            if (url.contains(AppSettings.REPLACE_FROM)) {
                // String.replace swaps every occurrence of REPLACE_FROM, not just the first.
                url = url.replace(AppSettings.REPLACE_FROM, AppSettings.REPLACE_TO);
            }
        }

        // A finished task stays locked for 12 hours
        if (pddEntity.isFinish() && !pddEntity.getCanCompleted() && System.currentTimeMillis() - pddEntity.getFinishTime() < 12 * 3600 * 1000L) {
            ToastUtils.show(activity.getString(R.string.task_time_limit));
            LogUtils.dTag(TAG, "冷冻期：" + TimeUtils.formatElapsed(System.currentTimeMillis() - pddEntity.getFinishTime()));
            return;
        }

        // A data type with no DataType constant does nothing on click.
        AdModel.DataType kind = AdModel.DataType.getEnum(dataType);
        if (kind != null) {
            switch (kind) {
                // Interstitial and full-screen video refresh the row on close. Rewarded types
                // refresh it on reward. Any of them that cannot be shown goes to the fallback.
                case DataType201:
                    // Each show call returns false when the ad cannot be shown, and that sends the
                    // tap to showFallback with the same entity, position and second URL.
                    if (!AdManager.getInstance(activity).showInterstitial(id, url, createAdCallbackWithRefresh(whatsNumber, pddEntity, position, secondUrl), false)) {
                        showFallback(whatsNumber, pddEntity, position, secondUrl);
                    }
                    break;
                case DataType101:
                    if (!AdManager.getInstance(activity).showFullScreenVideo(url, createAdCallbackWithRefresh(whatsNumber, pddEntity, position, secondUrl))) {
                        showFallback(whatsNumber, pddEntity, position, secondUrl);
                    }
                    break;
                case DataType202:
                    if (!AdManager.getInstance(activity).showRewarded(id, url, createAdCallback(whatsNumber, pddEntity, position, secondUrl), true, false)) {
                        showFallback(whatsNumber, pddEntity, position, secondUrl);
                    }
                    break;
                case DataType102:
                    if (!AdManager.getInstance(activity).showRewardVideo(url, createAdCallback(whatsNumber, pddEntity, position, secondUrl))) {
                        showFallback(whatsNumber, pddEntity, position, secondUrl);
                    }
                    break;
                case DataType100:
                    // This branch opens the URL in-app with the chosen package name. It never
                    // refreshes the row and has no fallback.
                    WebLauncher.openInApp(activity, url, packageName);
                    break;
                default:
                    // The row refreshes only when the URL is non-empty and openUrl reports that it
                    // opened.
                    if (!StringUtils.isEmpty(url) && WebLauncher.openUrl(url)) {
                        refreshItem(pddEntity, position);
                    }
                    break;
            }
        }
    }

    /**
     * Refreshes the row on reward. On close it opens the second URL only when that URL is
     * non-empty.
     */
    private AdCallback2 createAdCallback(String whatsNumber, PddEntity pddEntity, int position, String secondUrl) {
        return new AdCallback2() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onRewarded() {
                refreshItem(pddEntity, position);
            }

            @Override
            public void onAdClosed() {
                if (secondUrl != null && !secondUrl.isEmpty()) {
                    openSecondUrl(whatsNumber, secondUrl);
                    // The second-run event is tagged with the country code of the device's default
                    // locale.
                    analytics.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                }
            }
        };
    }

    /**
     * A reward does nothing here. Closing opens the non-empty second URL and then always refreshes
     * the row.
     */
    private AdCallback2 createAdCallbackWithRefresh(String whatsNumber, PddEntity pddEntity, int position, String secondUrl) {
        return new AdCallback2() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onAdClosed() {
                if (secondUrl != null && !secondUrl.isEmpty()) {
                    openSecondUrl(whatsNumber, secondUrl);
                    analytics.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                }
                refreshItem(pddEntity, position);
            }
        };
    }

    private void updateEmptyView() {
        // This checks the adapter's data, which holds every appended page, not the per-page
        // buffer.
        if (adapter.getData().isEmpty()) {
            binding.taskEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.taskEmpty.setVisibility(View.GONE);
        }
    }

    private void showFallback(String whatsNumber, PddEntity pddEntity, int position, String secondUrl) {
        // The first attempt is a rewarded ad with a fixed unit id. Its callback carries a fixed
        // second URL, so a reward refreshes the row and closing opens that URL instead of the
        // entity's own.
        boolean showsRewarded = AdManager.getInstance(activity).showRewarded(pddEntity.getId(), "YOUR_AD_UNIT_ID", createAdCallback(whatsNumber, pddEntity, position, "https://www.portal.example/admin/domains/random?classid=90"), true, true);
        if (!showsRewarded) {
            // This runs only when the fixed rewarded ad also fails: the entity's second URL is
            // opened if present, otherwise a network error toast is shown. The no-ads event is
            // logged in both cases.
            if (secondUrl != null && !secondUrl.isEmpty()) {
                openSecondUrl(whatsNumber, secondUrl);
                analytics.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                // The no-argument Handler binds to the calling thread's looper, so this path needs
                // a looper thread. The row refreshes 1400 ms after the URL is opened.
                new Handler().postDelayed(() -> refreshItem(pddEntity, position), 1400);
            } else {
                ToastUtils.show(getString(R.string.pdd_network_error));
            }
            analytics.logEvent(AnalyticsTracker.noAdsShowKey, Locale.getDefault().getCountry());
        }
    }

    private void openSecondUrl(String number, String url) {
        WebLauncher.openUrl(url);
    }

    private void refreshItem(PddEntity pddEntity, int position) {
        // Every registered task callback gets the updated entity before the row is redrawn; an
        // empty registry skips straight to the redraw.
        List<ActivityResultListener> taskCallbacks = CallbackRegistry.getInstance().getTaskCallbacks();
        if (taskCallbacks.size() > 0) {
            for (ActivityResultListener item : taskCallbacks) {
                item.onEntityUpdated(pddEntity);
            }
        }

        // The position captured at tap time is the row that gets rebound, even when an ad closes
        // later.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore(int nextPage) {
        // The helper supplies the next page number; the parent id stays the one resolved in
        // onCreateView.
        loadPage(parentId, nextPage);
    }
}
