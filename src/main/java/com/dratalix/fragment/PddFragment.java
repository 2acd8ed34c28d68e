/*
 * Runs a task page that loads categories and item pages from RemoteListRepository and shows them
 * in a two-column grid under stacked header views. It also keeps a money round stored in
 * PddDatabase. onStart calls loadRemoteData, which pages through the categories, turns them into
 * tabs and calls fetchPage for each tab. fetchPage merges remote items with stored PddEntity rows,
 * caches them per tab in pageEntities and pageNumbers, and appends only the visible tab's items to
 * the list. Taps go through handleEntityTask and onEntityClicked, and rewards from
 * CallbackRegistry go to advanceMoney, which raises the balance toward
 * CountryConfig.CURRENT_PRICE_LIMIT. Guide overlays lock the page through
 * refreshHelper.touchEnabled, which also gates back presses and the wallet button.
 */
package com.dratalix.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.dratalix.R;
import com.dratalix.activity.WalletActivity;
import com.dratalix.activity.WebViewActivity;
import com.dratalix.adapter.PddAdapter;
import com.dratalix.databinding.FragmentPddBinding;
import com.dratalix.dialog.ExitPddDialog;
import com.dratalix.dialog.MoneyAddDialog;
import com.dratalix.dialog.MoneyDiffDialog;
import com.dratalix.dialog.MoneyTipDialog;
import com.dratalix.dialog.RulesDialog;
import com.dratalix.model.CategoryEntity;
import com.dratalix.model.MoneyEntity;
import com.dratalix.model.PddEntity;
import com.dratalix.model.RemoteOneBean;
import com.dratalix.model.RemoteTwoBean;
import com.dratalix.view.CategoryView;
import com.dratalix.view.DailyView;
import com.dratalix.view.EmptyView;
import com.dratalix.view.MoneyView;
import com.dratalix.view.RecordView;
import com.dratalix.view.SignInView;

import app.ads.AdManager;
import app.ads.AnalyticsTracker;
import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import app.ads.CountryConfig;
import app.ads.DialogFactory;
import app.page.ads.ListUtils;
import app.ads.MoneyFormatter;
import fenreria.sdk.NetworkUtils;
import fenreria.sdk.RandomUtils;
import app.ads.RemoteListRepository;
import app.ads.TimeUtils;
import app.ads.WebLauncher;
import app.callback.ActionCallback;
import app.callback.ActivityResultListener;
import app.callback.AdCallback;
import app.callback.AdCallback2;
import app.callback.AnimationCallback;
import app.callback.CancelCallback;
import app.callback.CategoryCallback;
import app.callback.EntityCallback;
import app.callback.ItemCallback;
import app.page.db.PddDatabase;
import app.page.list.AdapterLoadHelper;
import com.dratalix.Enum.AdModel;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.ViewGetter;
import com.qw.curtain.lib.shape.RoundShape;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements the listener interfaces so that CallbackRegistry, MoneyView, CategoryView and
 * AdapterLoadHelper can call back into it. Every field used by those callbacks is built in
 * onCreateView, so no load may start before the view exists.
 */
public class PddFragment extends Fragment implements View.OnClickListener, MoneyView.MoneyCallback, CancelCallback, ActivityResultListener, EntityCallback, AdCallback, AdapterLoadHelper.LoadMoreListener, AdapterLoadHelper.RefreshListener, ActionCallback, AnimationCallback, CategoryCallback {
    private static final String TAG = "PddFragment";

    /**
     * Set in onAttach and used as the context everywhere, including onCreate, which runs before
     * any view exists.
     */
    private Activity activity;
    private FragmentPddBinding binding;
    /**
     * Built once in onCreate and shown or dismissed in turn by each back press.
     */
    private BasePopupView exitPopup;

    /**
     * The last category page from the repository. Null means it has not loaded or the last load
     * failed, and onStart then loads again.
     */
    private List<RemoteOneBean.Data.list> remoteCategories;
    /**
     * Overwritten by each fetchPage success, whatever tab it was for.
     */
    private List<RemoteTwoBean.Data.list> remoteItems;
    /**
     * The single money round, stored under item id -1 (see initMoneyState).
     */
    private MoneyEntity moneyEntity;
    private PddDatabase database;
    private AnalyticsTracker tracker;
    private PddAdapter adapter;
    private AdapterLoadHelper<PddEntity> refreshHelper;
    private GridLayoutManager gridLayoutManager;

    /**
     * 1-based page index for the category list. loadRemoteData raises it and calls itself again
     * while the server reports another page; a refresh starts again from page 1.
     */
    private long categoryPage = 1;
    /**
     * Tabs gathered over every category page. Once the last page is in, it is replaced by the
     * sorted list from ListUtils.sortList.
     */
    private List<CategoryEntity> categories;
    /**
     * Every item loaded so far, keyed by tab childId. Whether the map is empty decides if onCancel
     * and onMoneyGuideKnow may start the list guides.
     */
    private Map<Long, List<PddEntity>> pageEntities;
    /**
     * The last server page stored for each tab, handed back to refreshHelper when the user
     * switches to that tab.
     */
    private Map<Long, Integer> pageNumbers;
    /**
     * The tab on screen. Fetch results for any other tab are only cached and never shown.
     */
    private long currentChildId;

    private SignInView signInView;
    private MoneyView moneyView;
    private RecordView recordView;
    private DailyView dailyView;
    private CategoryView categoryView;
    /**
     * True once a round has been started or restored with time left and a balance below the limit.
     * onMoneyGuideKnow reads it to decide whether the daily guide follows.
     */
    private boolean moneyRunning = false;
    /**
     * Whether the last start dialog was the restart kind. While it is true, an idle MoneyView does
     * not re-enable touches.
     */
    private boolean lastRestart = true;


    @Override
    public void onCancel() {
        // Needs some tab in the cache and at least five rows, because scrollAndShowTaskGuide
        // scrolls past the headers and targets a data row.
        if (pageEntities.isEmpty() || refreshHelper.adapter.getData().size() < 5) {
            return;
        }
        // A positive "dailyCount" in Hawk skips the daily-header guide and shows the task guide
        // after 150 ms. Otherwise the list goes to the header and the daily guide follows after
        // 300 ms.
        int count = Hawk.get("dailyCount", 0).intValue();
        if (count > 0) {
            scrollAndShowTaskGuide(false, 150);
        } else {
            scheduleDailyGuide(300);
        }
    }

    @Override
    public void onConfirm() {
        // The exit dialog's confirm button leaves the app.
        activity.finish();
    }

    @Override
    public void onEntityIgnored(PddEntity data) {

    }

    @Override
    public void onEntityUpdated(PddEntity entity) {

    }

    @Override
    public void onIgnored() {

    }

    @Override
    public void onEntityTap(PddEntity data) {
        // Looks up the item's data index so that onEntityClicked can refresh its row.
        onEntityClicked(data, adapter.getItemPosition(data));
    }

    @Override
    public void onCategoryChecked(int position, long childId) {
        // currentChildId is set first, so a fetch started here for this tab lands in the visible
        // list through storePage when it returns.
        currentChildId = childId;
        List<PddEntity> entities = pageEntities.get(childId);
        Integer pageSaved = pageNumbers.get(childId);
        if (pageSaved == null) pageSaved = 0;

        if (entities == null || entities.isEmpty()) {
            // The fetch is asynchronous. setData below runs at once with whatever is cached, and
            // the fetched items are appended later.
            fetchPage(childId, 0, false);
        }

        // Restores the tab's cached items and its saved page, with 0 when the tab has never stored
        // a page.
        refreshHelper.setData(entities, pageSaved, true);
        updateEmptyState(entities == null || entities.isEmpty());
    }

    @Override
    public void onLoadMore(int pageNum) {
        // Always loads for the tab on screen, using the page number AdapterLoadHelper asks for.
        fetchPage(currentChildId, pageNum, false);
    }

    @Override
    public void onRefresh(int nextPage) {
        // A full refresh drops every tab's cache and page number before loading the categories
        // again from their first page, so nothing stale gets appended.
        pageEntities.clear();
        pageNumbers.clear();
        refreshHelper.resetPage();
        categoryPage = 1;
        loadRemoteData();
    }

    /**
     * The argument is ignored by onRefresh, so any value leads to the same full reload.
     */
    public void refresh() {
        onRefresh(1);
    }


    @Override
    public void onClick(View v) {
        // binding.setOnClickListener in onCreateView sends the layout's clicks here, and views are
        // told apart by identity.
        if (v == binding.rules) {
            RulesDialog dialog = new RulesDialog(activity);
            DialogFactory.getInstance().buildPopup(activity, dialog, false).show();
        } else if (v == binding.refresh) {
            // Unlike onRefresh, this keeps categoryPage and the per-tab caches as they are before
            // reloading the categories.
            binding.refresh.setRefreshing(true);
            loadRemoteData();
        } else if (v == binding.test) {
            // Hands the first list item to every registered task callback as if it were finished,
            // including this fragment, so it drives onTaskReward directly.
            List<ActivityResultListener> cbs = CallbackRegistry.getInstance().getTaskCallbacks();
            if (cbs.size() > 0) {
                for (ActivityResultListener cb : cbs) {
                    cb.onTaskReward(adapter.getData().get(0));
                }
            }
        }
    }

    @Override
    public void onMoneyStatusChanged(int status, float money) {
        // Idle means a number animation has ended. Touches come back 2 s later, unless the last
        // start dialog was a restart.
        if (status == moneyView.statusIdle) {
            if (!lastRestart) {
                new Handler().postDelayed(this::enableGuides, 2000);
            }
        } else if (status == moneyView.statusActive) {
            // The active status is the one used by reward animations, and it shows a dialog with
            // the amount just added.
            MoneyAddDialog dialog = new MoneyAddDialog(activity, money);
            DialogFactory.getInstance().buildDefaultPopup(activity, dialog).show();
        }
    }

    @Override
    public void onWithdrawClick() {
        // Withdrawing needs a login, so it opens the login flow and stops.
        if (!AppSettings.getInstance().isLoggedIn(activity)) {
            AppSettings.getInstance().startLogin(activity);
            ToastUtils.show(activity.getString(R.string.login_please));
            return;
        }
        if (moneyEntity.getNowNum() < CountryConfig.CURRENT_PRICE_LIMIT) {
            // Below the limit, the dialog shows the rounded balance and its action scrolls to
            // adapter position 6.
            MoneyDiffDialog dialog = new MoneyDiffDialog(activity, MoneyFormatter.roundMoney(moneyEntity.getNowNum()), () -> scrollToDailyEnd());
            DialogFactory.getInstance().buildPopup(activity, dialog, false).show();
        } else if (moneyEntity.getNowNum() >= CountryConfig.CURRENT_PRICE_LIMIT) {
            AppSettings.getInstance().recordWithdraw(moneyEntity.getNowNum());
            CallbackRegistry.getInstance().notifyProgress(moneyEntity.getNowNum());
            WalletActivity.start(activity);
            reportStats();
            float money = CountryConfig.CURRENT_PRICE_LIMIT;
            // A new round starts at a random balance between 76% and 78% of the limit, for example
            // between 76 and 78 when the limit is 100.
            startMoneyRun(money * 0.76f, money * 0.78f);
            tracker.logRoundStart();
        }
    }

    @Override
    public void onWalletClick() {
        // 在未首次引导完成前，提现按钮不可点击。
        if (refreshHelper.touchEnabled) {
            WalletActivity.start(activity);
        }
    }

    @Override
    public void onTaskReward(PddEntity entity) {
        // Jumps to the top without animation, so the money header and record view are on screen
        // when the balance changes.
        refreshHelper.scrollToPosition(gridLayoutManager, 0, false, 300);
        // advanceMoney has already animated, saved and checked the limit. The amount here is only
        // for the record row.
        float addMoney = advanceMoney();
        recordView.onRewardReceived(entity.getTitle(), entity.getContent(), MoneyFormatter.roundMoney(addMoney), entity.getIconUrl(), moneyView.statusActive);
    }

    private void enableGuides() {
        // handleOnBackPressed, onWalletClick and onMoneyGuideKnow all check this flag.
        refreshHelper.touchEnabled = true;
    }

    /**
     * Adds an outside reward to the balance. Unlike advanceMoney, the sum is not capped, so the
     * balance can pass the limit.
     */
    @Override
    public void onRewardReceived(String title, String info, float money, String icon, int status) {
        recordView.onRewardReceived(title, info, money, icon, status);
        float curr = moneyEntity.getNowNum();
        float next = curr + money;
        // Counts from the old to the new balance over 1000 ms, with the status the caller passed.
        moneyView.animateNumbers(curr, next, moneyEntity.getTime(), 1000, status);
        moneyEntity.setNowNum(next);
        database.saveMoneyEntity(moneyEntity);
        if (moneyEntity.getNowNum() >= CountryConfig.CURRENT_PRICE_LIMIT) {
            showMoneyDialog(false);
        }
    }

    @Override
    public void onCountdownFinish() {
        // With status 1, an expired deadline and a balance below the limit, showMoneyDialog
        // restarts the round. With the limit reached it shows the success dialog.
        showMoneyDialog(true);
        refreshHelper.scrollToPosition(gridLayoutManager, 0, true, 0);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity. Every dialog, guide and launcher in this class uses it.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exit dialog and its popup are built once and reused by every back press.
        ExitPddDialog dialog = new ExitPddDialog(activity);
        exitPopup = DialogFactory.getInstance().buildPopup(activity, dialog, true);
        // The callback is tied to this fragment's lifecycle, so it only catches back presses while
        // the fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back does nothing while a guide has touches locked.
                if (!refreshHelper.touchEnabled) {
                    return;
                }

                // Before initMoneyState has run there is no round to show, so back goes to the
                // activity.
                if (moneyEntity == null) {
                    requireActivity().onBackPressed();
                    return;
                }

                // Gives the dialog the round's deadline before showing it. A second back press
                // while it is open dismisses it.
                dialog.setTime(moneyEntity.getTime());
                if (!exitPopup.isShow()) {
                    exitPopup.show();
                } else {
                    exitPopup.dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because initRecycler hands binding.list and binding.refresh to
        // AdapterLoadHelper.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdd, container, false);
        binding.setOnClickListener(this);
        tracker = AnalyticsTracker.getInstance(activity);
        database = PddDatabase.getInstance(activity);
        // Registers for tasks, cancels, actions and ads. onDestroyView removes each of these
        // again.
        CallbackRegistry.getInstance().registerTaskCallback(this);
        CallbackRegistry.getInstance().registerCancelCallback(this);
        CallbackRegistry.getInstance().registerActionCallback(this);
        CallbackRegistry.getInstance().addAdCallback(this);
        // Order matters: initRecycler creates refreshHelper and the cache maps, initViews adds the
        // headers to refreshHelper, and initMoneyState drives moneyView.
        initRecycler();
        initViews();
        initMoneyState(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers this fragment and the sign-in header again for a new view.
        CallbackRegistry.getInstance().getTaskCallbacks().remove(this);
        CallbackRegistry.getInstance().getCancelCallbacks().remove(this);
        CallbackRegistry.getInstance().getActionCallbacks().remove(this);
        CallbackRegistry.getInstance().getAdCallbacks().remove(this);
        CallbackRegistry.getInstance().getSignInCallbacks().remove(signInView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Headers and footers are cleared when the fragment is destroyed, not when its view is.
        refreshHelper.clearHeaders();
        refreshHelper.clearFooters();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only once per fragment. A failed load sets remoteCategories back to null, so the
        // next start tries again.
        if (remoteCategories == null) {
            loadRemoteData();
        }
    }

    private void loadRemoteData() {
        RemoteListRepository.getInstance().fetchParentList(String.valueOf(categoryPage), new RemoteListRepository.RemoteListCallback() {
            @Override
            public void onSuccess() {
                // Categories gather over the pages; only the first page starts the list afresh.
                if (categoryPage == 1) categories.clear();
                // Reads the page just fetched from the repository's shared state.
                remoteCategories = RemoteListRepository.getInstance().getOneList();
                // A null list ends the load: the spinner stops and the empty view is shown.
                if (remoteCategories == null) {
                    binding.refresh.setRefreshing(false);
                    updateEmptyState(true);
                    return;
                }
                for (RemoteOneBean.Data.list category : remoteCategories) {
                    // A category with a known AdDataType is never shown as a tab. The 401, 402,
                    // 601 and 602 types are only forwarded as URLs to the registered item
                    // callbacks. Unknown types become tabs.
                    AdModel.AdDataType type = AdModel.AdDataType.getEnum(category.getDataType());
                    if (type != null) {
                        switch (type) {
                            case DataType401:
                                dispatchUrl(category.getUrl(), AdModel.AdDataType.DataType401);
                                break;
                            case DataType402:
                                dispatchUrl(category.getUrl(), AdModel.AdDataType.DataType402);
                                break;
                            case DataType601:
                                dispatchUrl(category.getUrl(), AdModel.AdDataType.DataType601);
                                break;
                            case DataType602:
                                dispatchUrl(category.getUrl(), AdModel.AdDataType.DataType602);
                                break;
                        }
                    } else {
                        CategoryEntity entity = new CategoryEntity();
                        entity.setName(category.getTextTitle());
                        entity.setChildId(category.getChildId());
                        entity.setDataType(category.getDataType());
                        entity.setChecked(false);
                        categories.add(entity);
                    }
                }
                // Each call appends one page and calls itself for the next. With three pages, the
                // calls run with 1, 2 and 3, and categoryPage is left at 3.
                if (RemoteListRepository.getInstance().hasNextPageOne()) {
                    categoryPage += 1;
                    loadRemoteData();
                    return;
                }
                // Once the last page is in, sorts the tabs and makes the first one current. Then it
                // requests page 1 of every tab, and only the first request selects its tab when it
                // arrives.
                if (categories.size() > 0) {
                    categories = ListUtils.sortList(categories);
                    // Registers the tabs and gives each one an empty cache list before any fetch
                    // returns.
                    setupCategoryView();
                    // The first sorted tab becomes current before any fetch, so only its results
                    // reach the visible list.
                    currentChildId = categories.get(0).getChildId();
                    for (int i = 0; i < categories.size(); i++) {
                        // Each tab asks for page 1, and only the first tab's callback calls
                        // onCategoryChecked to select it.
                        fetchPage(categories.get(i).getChildId(), 1, i == 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                // Clearing remoteCategories lets onStart load again later.
                binding.refresh.setRefreshing(false);
                updateEmptyState(true);
                remoteCategories = null;
            }
        });
    }

    /**
     * Loads one page of a tab. isFirst is true only for the first tab during a category load, and
     * makes its callback select that tab.
     */
    private void fetchPage(long childId, int pageNum, boolean isFirst) {
        RemoteListRepository.getInstance().fetchChildList(String.valueOf(pageNum), String.valueOf(childId), new RemoteListRepository.RemoteListCallback() {
            @Override
            public void onSuccess() {
                binding.refresh.setRefreshing(false);
                remoteItems = RemoteListRepository.getInstance().getTwoList();
                // An empty page ends loading only while the visible tab has no cache entry at all.
                // setupCategoryView normally creates empty lists for every tab, so the check below
                // usually decides this case.
                if (remoteItems.isEmpty() && pageEntities.get(currentChildId) == null) {
                    updateEmptyState(true);
                    refreshHelper.applyLoadMoreStatus(AdapterLoadHelper.LOAD_END, true);
                    return;
                }

                List<PddEntity> pageItems = new ArrayList<>();
                for (RemoteTwoBean.Data.list remote : remoteItems) {
                    int dataType = remote.getDataType();
                    // A stored row keeps its click count, finish count and completion state across
                    // loads.
                    PddEntity entity = database.getPddEntity(remote.getId());
                    // A row that was already rewarded and finished at least 12 h ago
                    // (12*60*60*1000 = 43,200,000 ms) is deleted, so the item starts over as new.
                    if (entity != null && !entity.getCanCompleted() && System.currentTimeMillis() - entity.getFinishTime() >= 12 * 60 * 60 * 1000) {
                        database.deletePddEntity(entity.getId());
                        entity = null;
                    }
                    if (entity == null) {
                        // New items start with no stored row id, no clicks, a finish count of 1
                        // and completion allowed.
                        entity = new PddEntity();
                        entity.setDaoId(null);
                        entity.setClickCount(0);
                        entity.setFinishCount(1);
                        entity.setCanCompleted(true);
                    }
                    // Remote fields overwrite the stored ones on every load, so server changes
                    // reach cached rows while their progress is kept.
                    entity.setId(remote.getId());
                    entity.setParentId(remote.getParentId());
                    entity.setChannel(remote.getChannel());
                    entity.setUrl(remote.getGoogle_url());
                    entity.setSecondUrl(remote.getSecondUrl());
                    entity.setIconUrl(remote.getIcon_url());
                    entity.setImageUrl(remote.getPhoto_url());
                    entity.setTitle(remote.getTexttitle());
                    entity.setContent(remote.getTextcontent());
                    entity.setCountry(remote.getCountry());
                    entity.setLanguage(remote.getCountry());
                    entity.setNumPrice(remote.getNumprice());
                    entity.setDataType(remote.getDataType());
                    entity.setWhatsNumber(remote.getWhatsnumber());
                    // Items whose data type has no DataType are dropped from the page. Feed and
                    // native kinds start loading their ad here.
                    AdModel.DataType kind = AdModel.DataType.getEnum(dataType);
                    if (kind != null) {
                        showAd(kind, entity);
                    }
                    // The same DataType lookup as above decides whether the item is kept on the
                    // page.
                    if (AdModel.DataType.getEnum(dataType) != null) {
                        pageItems.add(entity);
                    }
                }
                // The empty view and the end of load-more follow the tab on screen only.
                if (pageItems.isEmpty()) {
                    if (childId == currentChildId) {
                        updateEmptyState(true);
                        refreshHelper.applyLoadMoreStatus(AdapterLoadHelper.LOAD_END, true);
                    }
                    return;
                }

                boolean hasNextPage = RemoteListRepository.getInstance().hasNextPageTwo();
                boolean isFirstPage = RemoteListRepository.getInstance().isFirstPageTwo();
                int currentPage = RemoteListRepository.getInstance().getCurrentPage();
                // Asking for a page beyond the server's current page ends load-more without
                // caching anything. For example, asking for page 5 when the server reports 4 ends
                // it.
                if (pageNum > currentPage) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // The server's page number is stored, not the one requested.
                    storePage(childId, pageItems, currentPage, isFirstPage, hasNextPage);
                }
                // Only the visible tab's results remove the empty footer.
                if (childId == currentChildId) updateEmptyState(false);

                if (isFirst) {
                    // Selects the first tab only once its first page is cached, so
                    // onCategoryChecked finds the items.
                    onCategoryChecked(0, childId);
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                // A failure on any tab shows the empty view and ends load-more for the list on
                // screen.
                binding.refresh.setRefreshing(false);
                updateEmptyState(true);
                refreshHelper.applyLoadMoreStatus(AdapterLoadHelper.LOAD_END, true);
            }
        });
    }

    private void dispatchUrl(String url, AdModel.AdDataType type) {
        // Forwards the category URL with its type to every registered ItemCallback.
        List<ItemCallback> cbs = CallbackRegistry.getInstance().getItemCallbacks();
        if (cbs.size() > 0) {
            for(ItemCallback cb : cbs) {
                cb.onUrlReceived(url, type);
            }
        }
    }

    /**
     * Starts loading ads for item kinds DataType103 (feed) and DataType210 (native with the list
     * layout). Other kinds load nothing here.
     */
    private void showAd(AdModel.DataType kind, PddEntity entity) {
        switch (kind) {
            case DataType103:
                AdManager.getInstance(activity).loadFeedAd(entity.getUrl(), new AdCallback2() {
                    @Override
                    public void onAdLoaded() {
                        // The position check skips items that are not in the list, such as those
                        // of other tabs. The +1 matches the row offset used in onEntityClicked.
                        if (adapter.getItemPosition(entity) >= 0) {
                            adapter.notifyItemChanged(adapter.getItemPosition(entity) + 1);
                        }
                    }

                    @Override
                    public void onRewarded() {}

                    @Override
                    public void onAdClosed() {}
                });
                break;
            case DataType210:
                AdManager.getInstance(activity).loadNativeAd(entity.getUrl(), new AdCallback2() {
                    @Override
                    public void onAdLoaded() {
                        if (adapter.getItemPosition(entity) >= 0) {
                            adapter.notifyItemChanged(adapter.getItemPosition(entity) + 1);
                        }
                    }

                    @Override
                    public void onRewarded() {}

                    @Override
                    public void onAdClosed() {}
                }, R.layout.view_native_max_list);
                break;
        }
    }

    private void storePage(long childId, List<PddEntity> pageItems, int pageNum, boolean firstPage, boolean hasNext) {
        // Keeps every page of a tab in one list. The first page replaces the cache, and later
        // pages are appended.
        List<PddEntity> all = pageEntities.get(childId);
        if (all == null) {
            all = new ArrayList<>();
        }

        if (firstPage) {
            all.clear();
        }

        all.addAll(pageItems);
        pageEntities.put(childId, all);
        // The page saved here is what onCategoryChecked restores when the user comes back to this
        // tab.
        pageNumbers.put(childId, pageNum);

        // Only the visible tab's new items go to the list, and hasNext decides whether load-more
        // stays open.
        if (childId == currentChildId) {
            refreshHelper.appendData(pageItems, hasNext);
        }
    }

    private void reloadFirstPageAgain() {
        // Used as the EmptyView retry action, so retrying is a full refresh of categories and
        // tabs.
        onRefresh(1);
    }

    private void scheduleDailyGuide(long delay) {
        // Scrolls to the headers and waits before the overlay. If the row is not laid out yet,
        // showDailyGuideAt returns without a guide.
        refreshHelper.scrollToHeader(gridLayoutManager, false, 300);
        new Handler().postDelayed(this::showDailyGuide, delay);
    }

    private void showDailyGuide() {
        RecyclerView list = dailyView.getList();
        // Targets the first row of the daily header's own list.
        showDailyGuideAt(list, 0);
    }

    private void showDailyGuideAt(RecyclerView recyclerView, int position) {
        // 这里要注意。传递进去的是列表中的控件，而非列表本身。
        View targetView = ViewGetter.getFromRecyclerView(recyclerView, position);
        if (targetView == null) {
            return;
        }
        // The overlay highlights the target with a rounded shape of radius 30. Its "know" button
        // goes on to the task guide.
        Curtain builder = new Curtain((FragmentActivity) activity);
        builder.with(targetView)
                .withShape(targetView, new RoundShape(30))
                .setTopView(R.layout.guide_daily)
                .addOnTopViewClickListener(R.id.guide_daily_know, this::onDailyGuideKnow)
                .show();
    }

    private void onDailyGuideKnow(View guide, IGuide controller) {
        // The daily guide leads into the task guide once it is dismissed.
        controller.dismissGuide();
        scrollAndShowTaskGuide(false, 150);
    }

    private void scrollAndShowTaskGuide(boolean smooth, long delay) {
        // Needs at least five rows, the same limit as in onCancel.
        if (refreshHelper.adapter.getData().size() < 5) {
            return;
        }
        refreshHelper.scrollToPosition(gridLayoutManager, 1, smooth, 300);
        new Handler().postDelayed(this::showTaskGuide, delay);
        // Writing firstStart false stops onMoneyGuideKnow from starting this guide chain again.
        Hawk.put("firstStart", Boolean.FALSE);
    }

    private void showTaskGuide() {
        RecyclerView list = binding.list;
        // Turns the first data item into its adapter position for the row lookup.
        int pos = adapter.getItemPosition(adapter.getData().get(0));
        showTaskGuideAt(list, pos);
    }

    private void showTaskGuideAt(RecyclerView recyclerView, int position) {
        // 这里要注意。传递进去的是列表中的控件，而非列表本身。
        View targetView = ViewGetter.getFromRecyclerView(recyclerView, position);
        if (targetView == null) {
            return;
        }
        Curtain builder = new Curtain((FragmentActivity) activity);
        // The task guide only dismisses itself and does not lead to another guide.
        builder.with(targetView)
                .withShape(targetView, new RoundShape(30))
                .setTopView(R.layout.guide_task)
                .addOnTopViewClickListener(R.id.guide_task_know, (view, utils) -> utils.dismissGuide())
                .show();
    }

    private void scrollToDailyEnd() {
        // Used by MoneyDiffDialog's action and scrolls smoothly to adapter position 6.
        refreshHelper.scrollToPosition(gridLayoutManager, 6, true, 0);
    }

    private void scrollToDailySuccess() {
        // Scrolls to the same position 6 as scrollToDailyEnd, and is used when the daily header
        // reports success.
        refreshHelper.scrollToPosition(gridLayoutManager, 6, true, 0);
    }

    private void showMoneyGuide() {
        if (moneyView == null) {
            return;
        }
        // Touches stay locked until enableGuides runs. enableGuides is posted 2 s after MoneyView
        // reports idle, and only when lastRestart is false.
        refreshHelper.touchEnabled = false;
        Curtain builder = new Curtain((FragmentActivity) activity);
        builder.with(moneyView)
                .setTopView(R.layout.guide_money)
                .addOnTopViewClickListener(R.id.guide_money_know, this::onMoneyGuideKnow)
                .show();
    }

    private void onMoneyGuideKnow(View guide, IGuide controller) {
        // The "know" button does nothing while touches are still locked, so the guide stays until
        // the start animation has settled.
        if (refreshHelper.touchEnabled) {
            controller.dismissGuide();
            // 这里要注意时机。一定要在首次引导完成的时候再继续。
            if (pageEntities.isEmpty()) {
                refreshHelper.touchEnabled = true;
                return;
            }
            // 此处还是新用户判断。老用户直接就可以用了。
            if (Hawk.get("firstStart", Boolean.TRUE).booleanValue() && moneyRunning) {
                scheduleDailyGuide(150);
            } else {
                refreshHelper.touchEnabled = true;
            }
        }
    }

    private void initViews() {
        // Headers stack as sign-in, money, record and daily, and the category bar is inserted at
        // index 4 after them.
        signInView = new SignInView(activity);
        refreshHelper.addHeader(signInView);
        moneyView = new MoneyView(activity, this, this);
        refreshHelper.addHeader(moneyView);
        recordView = new RecordView(activity);
        refreshHelper.addHeader(recordView);
        dailyView = new DailyView(activity);
        refreshHelper.addHeader(dailyView);
        // A tip tap in the daily header scrolls smoothly back to the top.
        dailyView.setDailyTipCallback(this::scrollToTop);
        dailyView.setDailySuccessCallback(this::scrollToDailySuccess);
        categoryView = new CategoryView(activity);
        refreshHelper.addHeaderAt(categoryView, 4);
    }

    private void scrollToTop() {
        refreshHelper.scrollToPosition(gridLayoutManager, 0, true, 0);
    }

    private void initMoneyState(boolean restart) {
        // The round is the money record with item id -1.
        moneyEntity = database.getMoneyEntity(-1L);
        // With no stored round, or on a restart, status goes back to 0 and the start time is
        // reset. showMoneyDialog then shows the start or failure dialog, and the round begins only
        // when the user confirms.
        if (moneyEntity == null || restart) {
            if (moneyEntity == null) {
                moneyEntity = new MoneyEntity();
            }
            moneyEntity.setItemId(-1L);
            moneyEntity.setStatus(0);
            AppSettings.getInstance().resetStartTime();
            showMoneyDialog(restart);
        }
        // A stored active round counts up from 10 to the saved balance over 2 s and resumes the
        // countdown. moneyRunning is set only while time is left and the limit is not reached.
        if (moneyEntity.getStatus() != 0) {
            if (moneyEntity.getTime() - System.currentTimeMillis() > 0 && moneyEntity.getNowNum() < CountryConfig.CURRENT_PRICE_LIMIT) {
                moneyRunning = true;
            }
            moneyView.animateNumbers(10.0f, moneyEntity.getNowNum(), moneyEntity.getTime(), 2000, moneyView.statusIdle);
            moneyView.startCountDown();
        }
    }

    private void showMoneyDialog(boolean restart) {
        // Status 1 is an active round. Only two of its cases act, and every other status-1 case
        // returns without a dialog.
        int status = moneyEntity.getStatus();
        if (status != 0) {
            if (status == 1) {
                // Still in time with the limit reached: shows the success dialog with a withdraw
                // action, stops the countdown and scrolls to the top.
                if (moneyEntity.getTime() - System.currentTimeMillis() > 0 && moneyEntity.getNowNum() >= CountryConfig.CURRENT_PRICE_LIMIT) {
                    // Appends the raw float balance to the currency symbol, without
                    // MoneyFormatter.
                    String balance = CountryConfig.CURRENT_SYMBOL + moneyEntity.getNowNum();
                    String dialogContent = String.format(activity.getString(R.string.money_success_content), balance);
                    MoneyTipDialog dialog = new MoneyTipDialog(activity, activity.getString(R.string.money_success_title), dialogContent,
                            activity.getString(R.string.money_withdraw), this::onWithdrawClick, 2);
                    DialogFactory.getInstance().buildPopup(activity, dialog, false).show();
                    //吧时间停止倒数
                    moneyView.cancelCountDown();
                    refreshHelper.scrollToPosition(gridLayoutManager, 0, true, 0);
                } else if (moneyEntity.getTime() - System.currentTimeMillis() < 0 && moneyEntity.getNowNum() < CountryConfig.CURRENT_PRICE_LIMIT) {
                    moneyRunning = true;
                    initMoneyState(true);
                }
            }
            return;
        }
        float targetMoney = CountryConfig.CURRENT_PRICE_LIMIT;
        float randomMin = targetMoney * 0.76f;
        float randomMax = targetMoney * 0.78f;
        // Kept for onMoneyStatusChanged, which only re-enables touches after a start that was not
        // a restart.
        lastRestart = restart;
        int dialogType;
        String contentYes;
        String dialogTitle;
        String dialogContent;
        if (restart) {
            // The failure dialog shows how far the rounded balance fell short. With a limit of 100
            // and a balance of 97.5, it shows the symbol followed by 2.50.
            float gap = targetMoney - MoneyFormatter.roundMoney(moneyEntity.getNowNum());
            String gapMoney = MoneyFormatter.formatScale(gap, 2, RoundingMode.HALF_UP);
            gapMoney = CountryConfig.CURRENT_SYMBOL + gapMoney;
            dialogType = 1;
            dialogTitle = "00:00:00.0\n" + activity.getString(R.string.money_fail_title);
            dialogContent = String.format(activity.getString(R.string.money_fail_content), gapMoney);
            contentYes = activity.getString(R.string.money_fail_ok);
        } else {
            dialogType = 0;
            dialogTitle = activity.getString(R.string.money_start_title);
            dialogContent = "";
            contentYes = activity.getString(R.string.money_start_ok);
        }

        // Confirming starts a new round between 76% and 78% of the limit.
        MoneyTipDialog dialog = new MoneyTipDialog(activity, dialogTitle, dialogContent, contentYes, () -> {
            startMoneyAfterConfirm(restart, randomMin, randomMax);
        }, dialogType);
        DialogFactory.getInstance().buildPopupWithBackground(activity, dialog, false, Color.BLACK).show();
    }

    private void setupCategoryView() {
        categoryView.setCategoryList(categories);
        categoryView.setCategoryCallback(this);

        // Every tab gets an empty list, so pageEntities is no longer empty once tabs exist, even
        // before any items arrive.
        for (CategoryEntity category: categories) {
            pageEntities.put(category.getChildId(), new ArrayList<>());
        }
    }

    private void startMoneyAfterConfirm(boolean restart, float randomMin, float randomMax) {
        // Only a first start shows the money guide, and a restart goes straight to the new round.
        if (!restart) {
            showMoneyGuide();
        }
        moneyRunning = true;
        startMoneyRun(randomMin, randomMax);
        tracker.logRoundStart();
    }

    private void startMoneyRun(float start, float max) {
        // The start balance is random in the range given. With a limit of 100 and 0.76/0.78
        // factors, it lies between 76 and 78.
        float randomStart = RandomUtils.randomBetween(start, max);
        moneyEntity.setStatus(1);
        moneyEntity.setStartNum(randomStart);
        moneyEntity.setNowNum(randomStart);
        moneyEntity.setStartCount(0);
        moneyEntity.setEndCount(0);
        // The round's deadline is 24 h from now (86,400,000 ms).
        moneyEntity.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        // Counts up from 10 to the start balance over 2000 ms, in idle status, so touches return
        // afterwards.
        moneyView.animateNumbers(10f, moneyEntity.getNowNum(), moneyEntity.getTime(), 2000, moneyView.statusIdle);
        moneyView.startCountDown();
        database.saveMoneyEntity(moneyEntity);
        // The record row shows the rounded start amount after 2100 ms, just after the 2000 ms
        // count-up.
        recordView.reload(true, CountryConfig.CURRENT_SYMBOL + MoneyFormatter.roundMoney(randomStart), 2100);
    }

    private void onEntityClicked(PddEntity entity, int position) {
        // startCount counts every task start in the round and sets the wait for first-time items
        // below.
        moneyEntity.setStartCount(moneyEntity.getStartCount() + 1);
        List<ActivityResultListener> cbs = CallbackRegistry.getInstance().getTaskCallbacks();
        PddEntity data = database.getPddEntity(entity.getId());
        // A stored item is a repeat click. Once PddEntity reports it finished, every task callback
        // is rewarded and canCompleted goes false, which starts the 12 h cooldown checked in
        // handleEntityTask and fetchPage.
        if (data != null) {
            data.setClickCount(data.getClickCount() + 1);
            if (data.isFinish()) {
                if (cbs.size() > 0) {
                    for(ActivityResultListener cb : cbs) {
                        cb.onTaskReward(data);
                    }
                }
                data.setCanCompleted(false);
            }
            database.savePddEntity(data);
        } else {
            // A first click sets the finish time. For the first three starts of a round it is 3
            // min ahead with a count of 1, and after that 15 min with a count of 3. For example,
            // the fourth start gives now + 900,000 ms.
            if (moneyEntity.getStartCount() <= 3) {
                entity.setFinishTime(System.currentTimeMillis() + 3 * 60 * 1000);
                entity.setFinishCount(1);
            } else {
                entity.setFinishTime(System.currentTimeMillis() + 15 * 60 * 1000);
                entity.setFinishCount(3);
            }
            if (cbs.size() > 0) {
                for(ActivityResultListener cb : cbs) {
                    cb.onEntityIgnored(entity);
                }
            }
            database.savePddEntity(entity);
        }
        // The +1 offset refreshes the item's row rather than the one before it.
        adapter.notifyItemChanged(position + 1);
        tracker.logEvent(AnalyticsTracker.taskStartNumKey, String.valueOf(moneyEntity.getStartCount()));
    }

    private float advanceMoney() {
        // The reward drops as more tasks end. With a limit of 100: tasks 1 to 10 give a random
        // 0.93 to 1.27 around 1.1, tasks 11 to 20 give 0.6, tasks 21 to 30 give 0.2, tasks 31 to
        // 50 give 0.05, and after that 0.1 each.
        moneyEntity.setEndCount(moneyEntity.getEndCount() + 1);
        int endCount = moneyEntity.getEndCount();
        float price = CountryConfig.CURRENT_PRICE_LIMIT;
        float advanceMoney;
        if (moneyEntity.getEndCount() <= 10) {
            float newMoney = (price * 0.2f) * 0.55f;
            float moneyBase = newMoney / 10;
            advanceMoney = RandomUtils.randomBetween(moneyBase - 0.17f, moneyBase + 0.17f);
        } else if (moneyEntity.getEndCount() <= 20){
            advanceMoney = (price * 0.2f * 0.3f) / 10;
        } else if (moneyEntity.getEndCount() <= 30){
            advanceMoney = (price * 0.2f * 0.1f) / 10;
        } else if (moneyEntity.getEndCount() <= 50){
            advanceMoney = (price * 0.2f * 0.05f) / 20;
        } else {
            advanceMoney = price * 0.001f;
        }

        float next = moneyEntity.getNowNum() + advanceMoney;
        // The balance never passes the limit here. For example, 99.95 plus 0.1 adds only 0.05 and
        // stops at 100.
        if (next >= price) {
            advanceMoney = price - moneyEntity.getNowNum();
            next = price;
        }
        moneyView.animateNumbers(moneyEntity.getNowNum(), next, moneyEntity.getTime(), 1000, moneyView.statusActive);

        moneyEntity.setNowNum(next);
        database.saveMoneyEntity(moneyEntity);

        // Reaching the limit shows the success dialog through showMoneyDialog.
        if (moneyEntity.getNowNum() >= price) {
            showMoneyDialog(false);
        }

        LogUtils.dTag("pdd", "完成任务数：" + moneyEntity.getEndCount() + "  添加金额：" + advanceMoney + "  当前金额：" + moneyEntity.getNowNum());
        tracker.logEvent(AnalyticsTracker.taskEndNumKey, String.valueOf(endCount));

        return advanceMoney;
    }

    private void handleEntityTask(PddEntity entity, int position) {
        int dataType = entity.getDataType();
        long id = entity.getId();
        String url = entity.getUrl();
        String secondUrl = entity.getSecondUrl();
        String whatsNumber = entity.getWhatsNumber();
        String packageName = "";
        // Two known messaging hosts map to their app package names, which only DataType100 uses.
        // Then AppSettings.REPLACE_FROM is replaced by REPLACE_TO in the URL.
        if (url != null) {
            if (url.contains("api.whatsapp.com")) {
                packageName = "com.whatsapp";
            }
            if (url.contains("zalo.me")) {
                packageName = "com.zing.zalo";
            }
            if (url.contains(AppSettings.REPLACE_FROM)) {
                url = url.replace(AppSettings.REPLACE_FROM, AppSettings.REPLACE_TO);
            }
        }

        // A rewarded item that can no longer be completed is blocked until 12 h after its finish
        // time, with a toast.
        if (entity.isFinish() && !entity.getCanCompleted() && System.currentTimeMillis() - entity.getFinishTime() < 12 * 60 * 60 * 1000) {
            ToastUtils.show(activity.getString(R.string.task_time_limit));
            LogUtils.dTag(PddFragment.TAG, "冷冻期：" + TimeUtils.formatDuration(System.currentTimeMillis() - entity.getFinishTime()));
            return;
        }

        AdModel.DataType kind = AdModel.DataType.getEnum(dataType);
        if (kind == null) {
            return;
        }
        // Each ad kind tries its own ad. When an ad cannot show, fallbackTask tries another.
        // Full-screen and interstitial ads count the click when closed, and reward ads count it
        // when the reward is earned.
        switch (kind) {
            case DataType100:
                WebLauncher.openInApp(activity, url, packageName);
                break;
            case DataType101:
                if (!AdManager.getInstance(activity).showFullScreenVideo(url, createCloseCallback(whatsNumber, entity, position, secondUrl))) {
                    fallbackTask(whatsNumber, entity, position, secondUrl);
                }
                break;
            case DataType102:
                if (!AdManager.getInstance(activity).showRewardVideo(url, createCallback(whatsNumber, entity, position, secondUrl))) {
                    fallbackTask(whatsNumber, entity, position, secondUrl);
                }
                break;
            case DataType201:
                if (!AdManager.getInstance(activity).showInterstitial(id, url, createCloseCallback(whatsNumber, entity, position, secondUrl), false)) {
                    fallbackTask(whatsNumber, entity, position, secondUrl);
                }
                break;
            case DataType202:
                if (!AdManager.getInstance(activity).showRewarded(id, url, createCallback(whatsNumber, entity, position, secondUrl), true, false)) {
                    fallbackTask(whatsNumber, entity, position, secondUrl);
                }
                break;
            default:
                // Any other known kind opens the URL outside the app and counts the click only if
                // it opened.
                if (!StringUtils.isEmpty(url) && WebLauncher.openUrl(url)) {
                    onEntityClicked(entity, position);
                }
                break;
        }
    }

    private void fallbackTask(String whatsNumber, PddEntity entity, int position, String secondUrl) {
        // Tries a rewarded ad with its own ad unit and second URL in place of the entity's. Only
        // if that fails too does it fall back to the entity's second URL.
        if (!AdManager.getInstance(activity).showRewarded(entity.getId(), "YOUR_AD_UNIT_ID", createCallback(whatsNumber, entity, position, "https://www.service.example/admin/domains/random?classid=90"), true, true)) {
            if (secondUrl != null && !secondUrl.isEmpty()) {
                openSecondUrl(whatsNumber, secondUrl);
                tracker.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                // The click is counted 1.4 s after the second URL opens. With no second URL,
                // nothing is counted and only the no-ads event is logged.
                new Handler().postDelayed(() -> onEntityClicked(entity, position), 1400);
            }
            tracker.logEvent(AnalyticsTracker.noAdsShowKey, Locale.getDefault().getCountry());
        }
    }

    private void setupAdapterListeners() {
        adapter.addChildClickViewIds(R.id.item_pdd);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_pdd) {
                // Every tap needs a network connection.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    ToastUtils.show(getString(R.string.pdd_network_error));
                    return;
                }
                PddEntity entity = this.adapter.getData().get(position);
                // A finished item that can still be completed is claimed directly through
                // onEntityClicked, and any other item runs its task.
                if (entity.isFinish() && entity.getCanCompleted()) {
                    onEntityClicked(entity, position);
                } else {
                    handleEntityTask(entity, position);
                }
            }
        });
    }

    private AdCallback2 createCallback(String whatsNumber, PddEntity entity, int position, String secondUrl) {
        return new AdCallback2() {
            @Override
            public void onRewarded() {
                onEntityClicked(entity, position);
            }

            @Override
            public void onAdClosed() {
                if (secondUrl != null && !secondUrl.isEmpty()) {
                    openSecondUrl(whatsNumber, secondUrl);
                    tracker.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                }
            }

            @Override
            public void onAdLoaded() {}
        };
    }

    private AdCallback2 createCloseCallback(String whatsNumber, PddEntity entity, int position, String secondUrl) {
        return new AdCallback2() {
            @Override
            public void onRewarded() {
            }

            @Override
            public void onAdClosed() {
                if (secondUrl != null && !secondUrl.isEmpty()) {
                    openSecondUrl(whatsNumber, secondUrl);
                    tracker.logEvent(AnalyticsTracker.secondRunKey, Locale.getDefault().getCountry());
                }
                onEntityClicked(entity, position);

            }

            @Override
            public void onAdLoaded() {
            }
        };
    }

    private void openSecondUrl(String whatsNumber, String url) {
        // Only the value "1" opens the URL in the in-app WebView, and anything else opens it
        // outside the app.
        if (!TextUtils.isEmpty(whatsNumber) && whatsNumber.equals("1")) {
            WebViewActivity.startWithUrl(activity, url);
        } else {
            WebLauncher.openUrl(url);
        }
    }

    private void initRecycler() {
        // The caches are created here, before any load can use them.
        pageEntities = new HashMap<>();
        pageNumbers = new HashMap<>();
        categories = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                    // Ignores the distance, so every smooth scroll takes the time the scroller
                    // gives for 5000 pixels.
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // 计算滑动的时间
                        return super.calculateTimeForScrolling(5000);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                    // 计算滑动的速度和方向
                        return gridLayoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);

            }
        };
        adapter = new PddAdapter(activity);
        refreshHelper = new AdapterLoadHelper.Builder<>(activity, binding.list, adapter, binding.refresh)
                .setLoadMoreListener(this)
                .setEnableLoadMore(true)
                .setAutoLoadMore(true)
                .setRefreshListener(this)
                .setLayoutManager(gridLayoutManager)
                .build();
        // View type 0 takes one of the two columns, so two items share a row. Every other type
        // spans the full width.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (viewType == 0) {
                return 1;
            } else {
                return 2;
            }
        });
        setupAdapterListeners();
    }

    private void updateEmptyState(boolean add) {
        // false removes all footers. true adds one EmptyView only when there is no footer and no
        // data, so repeated calls never stack views.
        if (!add) {
            refreshHelper.clearFooters();
            return;
        }
        if (!adapter.hasFooterLayout() && refreshHelper.adapter.getData().isEmpty()) {
            EmptyView view = new EmptyView(activity, this::reloadFirstPageAgain);
            refreshHelper.addFooter(view);
        }
    }

    private void reportStats() {
        // Logs the time left in the round, the balance and the time since AppSettings' start time
        // under one wallet event.
        tracker.logNestedEvent(AnalyticsTracker.walletInfoKey,"leftTime", TimeUtils.formatPreciseTime(moneyEntity.getTime() - System.currentTimeMillis()));
        tracker.logNestedEvent(AnalyticsTracker.walletInfoKey,"payNum", CountryConfig.CURRENT_SYMBOL + moneyEntity.getNowNum());
        tracker.logNestedEvent(AnalyticsTracker.walletInfoKey, "stayTime", TimeUtils.formatDayTime(System.currentTimeMillis() - AppSettings.getInstance().getStartTime()));
    }
}
