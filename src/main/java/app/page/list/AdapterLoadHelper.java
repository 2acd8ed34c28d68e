/*
 * Connects a RecyclerView, a BaseQuickAdapter and an optional SwipeRefreshLayout into a paged
 * list. The Builder collects the parts, and the constructor applies them once. Pull-to-refresh and
 * load-more events become listener calls that carry a page number. Callers answer with setData,
 * insertData or appendData, which update the list, advance currentPage, set the load-more footer
 * state and schedule the refresh indicator to stop. Programmatic scrolls clear touchEnabled, so
 * TouchBlockListener consumes touches until a delayed task sets it back.
 */
package app.page.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.page.view.LoadMoreFooterView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * A list-adapter helper: wraps an adapter + a SwipeRefreshLayout + pull-to-refresh/load-more.
 */
public class AdapterLoadHelper<T> {
    /**
     * Status codes accepted by setLoadMoreStatus and applyLoadMoreStatus; LOAD_NONE and any value
     * not listed here change nothing.
     */
    public static final int LOAD_NONE     = 0; // no load state
    public static final int LOAD_LOADING  = 1; // loading
    public static final int LOAD_FAIL     = 2; // load-more failed
    public static final int LOAD_END      = 3; // no more data
    public static final int LOAD_COMPLETE = 4; // load more complete/pullable

    private final int firstPage = 1;
    private final Context context;
    public final  BaseQuickAdapter<T, BaseViewHolder> adapter;
    public final  RecyclerView recyclerView;
    private final RefreshListener refreshListener;
    private final LoadMoreListener loadMoreListener;
    private final boolean loadMoreEnabled;
    private RefreshHelper refreshHelper;
    private boolean scrollPending;
    /**
     * Read by TouchBlockListener on every touch, and while false the list swallows touches. The
     * scroll methods set it false; ResetTouchTask, the scrollToHeader callback or unlockTouch set
     * it back to true.
     */
    public boolean touchEnabled;
    /**
     * Created on first use and then reused, so handler.removeCallbacks can find and cancel an
     * earlier post of the same task.
     */
    private Runnable pendingRefreshStop;
    /**
     * Bound to the main looper, so refresh-stop tasks run on the UI thread whichever thread calls
     * scheduleRefreshStop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Next page to request: after page n is answered through setData it holds n + 1, and load-more
     * passes that value to the listener.
     */
    private int currentPage;
    private boolean hasMore;
    private boolean pendingFlag;
    /**
     * The one scroll listener that the latest scrollToPosition call leaves attached to the list.
     */
    private RecyclerView.OnScrollListener scrollCorrection;

    /**
     * These static accessors let the anonymous scroll listener in scrollToPosition read and clear
     * the flag.
     */
    public static boolean getScrollPending(AdapterLoadHelper helper) {
        return helper.scrollPending;
    }

    public static boolean setScrollPending(AdapterLoadHelper helper, boolean value) {
        helper.scrollPending = value;
        return value;
    }

    /**
     * Called once from the constructor after the fields are set. The layout manager is installed
     * before the adapter; when the builder has none, a non-reversed LinearLayoutManager is built
     * from the builder's orientation.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void applyBuilder(Builder<T> builder) {
        if (Builder.getItemAnimator(builder) != null) {
            this.recyclerView.setItemAnimator(Builder.getItemAnimator(builder));
        }
        BaseAnimation animation = Builder.getAnimation(builder);
        this.adapter.setAdapterAnimation(animation);
        RecyclerView.LayoutManager layoutManager = Builder.getLayoutManager(builder);
        if (layoutManager == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, Builder.getOrientation(builder), false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            this.recyclerView.setLayoutManager(Builder.getLayoutManager(builder));
        }
        // In a grid, view type 0 takes one span and every other view type takes two.
        this.adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (viewType == 0) return 1;
            return 2;
        });
        this.recyclerView.setAdapter(this.adapter);
        RecyclerView.ItemDecoration itemDecoration = Builder.getItemDecoration(builder);
        if (itemDecoration != null) {
            this.recyclerView.addItemDecoration(itemDecoration);
        }
        SwipeRefreshLayout swipeRefreshLayout = Builder.getRefreshLayout(builder);
        // Without a refresh layout, refreshHelper stays null, so pull-to-refresh is never wired
        // and setRefreshing does nothing.
        if (swipeRefreshLayout != null) {
            this.refreshHelper = RefreshHelper.create(swipeRefreshLayout);
            this.refreshHelper.setRefreshListener(() -> {
                this.requestRefresh();
            });
        }
        // With setEnableLoadMoreIfNotFullPage false, load-more only triggers once the list fills
        // the screen; each trigger goes to requestLoadMore.
        if (this.loadMoreEnabled) {
            BaseLoadMoreModule baseLoadMoreModule = this.adapter.getLoadMoreModule();
            baseLoadMoreModule.setEnableLoadMore(true);
            baseLoadMoreModule.setLoadMoreView(new LoadMoreFooterView());
            baseLoadMoreModule.setAutoLoadMore(Builder.isAutoLoadMore(builder));
            baseLoadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            baseLoadMoreModule.setOnLoadMoreListener(() -> {
                this.requestLoadMore();
            });
        }
        // The touch listener consults touchEnabled, which lets the scroll methods lock the list
        // while they run.
        this.recyclerView.setOnTouchListener(new TouchBlockListener(this));
    }

    private void stopRefresh() {
        this.setRefreshing(false);
    }

    /**
     * Always page 1, and paging restarts there, so an answer through setData, insertData or
     * appendData replaces the list.
     */
    private void requestRefresh() {
        this.resetPage();
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh(1);
        }
    }

    /**
     * Passes currentPage, which setData and insertData have already moved past the last page
     * received.
     */
    private void requestLoadMore() {
        if (this.loadMoreListener != null) {
            this.loadMoreListener.onLoadMore(this.currentPage);
        }
    }

    private boolean isTouchBlocked(View view, MotionEvent motionEvent) {
        return !this.touchEnabled;
    }

    /**
     * Vertical only: a positive offset scrolls the content up by that many pixels.
     */
    private void scrollByOffset(boolean isSmooth, int offset) {
        if (isSmooth) {
            this.recyclerView.smoothScrollBy(0, offset);
        } else {
            this.recyclerView.scrollBy(0, offset);
        }
    }

    private void allowTouch() {
        this.touchEnabled = true;
    }

    public void clearFooters() {
        this.adapter.removeAllFooterView();
    }

    public void clearHeaders() {
        this.adapter.removeAllHeaderView();
    }

    public void removeHeader(View header) {
        this.adapter.removeHeaderView(header);
    }

    /**
     * The next insertData call then replaces the list instead of adding to it.
     */
    public void resetPage() {
        this.currentPage = 1;
    }

    /**
     * Example: setData(items, 3, true) shows items, leaves currentPage at 4 for the next load-more
     * and sets LOAD_COMPLETE.
     */
    public void setData(List<T> data, int page, boolean hasMore) {
        this.currentPage = page;
        this.adapter.setList(data);
        this.currentPage = this.currentPage + 1;
        // LOAD_END marks the end of data and LOAD_COMPLETE re-enables load more; adapters without
        // LoadMoreModule skip this.
        if (this.adapter instanceof LoadMoreModule) {
            if (!hasMore) {
                this.setLoadMoreStatus(LOAD_END);
            } else {
                this.setLoadMoreStatus(LOAD_COMPLETE);
            }
        }
        this.scheduleRefreshStop();
    }

    public void setLoadMoreStatus(int status) {
        this.applyLoadMoreStatus(status, false);
    }

    /**
     * loadEndGone is only used for LOAD_END: it is passed to loadMoreEnd to control whether the
     * end footer stays visible.
     */
    public void applyLoadMoreStatus(int status, boolean loadEndGone) {
        // Fetches the module from the adapter on each call and maps each listed status to one
        // module call; LOAD_NONE falls through every branch untouched.
        BaseLoadMoreModule baseLoadMoreModule = this.adapter.getLoadMoreModule();
        if (status != LOAD_LOADING) {
            if (status != LOAD_FAIL) {
                if (status != LOAD_END) {
                    if (status == LOAD_COMPLETE) {
                        baseLoadMoreModule.loadMoreComplete();
                    }
                } else {
                    baseLoadMoreModule.loadMoreEnd(loadEndGone);
                }
            } else {
                baseLoadMoreModule.loadMoreFail();
            }
        } else {
            baseLoadMoreModule.loadMoreToLoading();
        }
    }

    /**
     * Does nothing when the builder had no SwipeRefreshLayout.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshHelper != null) {
            this.refreshHelper.getRefreshLayout().setRefreshing(refreshing);
        }
    }

    /**
     * Returns early when there is no header. Otherwise it jumps to position 0 without animation,
     * then after 100 ms scrolls by the fourth header's top and unlocks touch. The ResetTouchTask
     * posted by scrollToPosition can unlock touch sooner when minInterval is under 100 ms.
     */
    public void scrollToHeader(GridLayoutManager layoutManager, boolean isSmooth, long minInterval) {
        if (this.adapter.getHeaderLayout() == null) return;
        if (this.adapter.getHeaderLayoutCount() <= 0) return;
        this.touchEnabled = false;
        this.scrollToPosition(layoutManager, 0, false, minInterval);
        // The offset is the fourth header's top; with fewer headers the list stays at the top.
        View header = this.adapter.getHeaderLayout().getChildAt(3);
        int height = header != null ? header.getTop() : 0;
        // new Handler() binds to the calling thread's looper, so this needs a thread that has one,
        // such as the UI thread.
        new Handler().postDelayed(() -> {
            this.scrollByOffset(isSmooth, height);
            this.touchEnabled = true;
        }, 100);
    }

    /**
     * Brings targetPosition to the top of the list in one of three ways, chosen by where it lies
     * against the visible range, then keeps touch locked for minInterval milliseconds.
     */
    public void scrollToPosition(GridLayoutManager layoutManager, int targetPosition, boolean isSmooth, long minInterval) {
        this.touchEnabled = false;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // At or above the first visible item, scrolling to the position already places it at the
        // top.
        if (targetPosition <= firstVisible) {
            if (isSmooth) {
                this.recyclerView.smoothScrollToPosition(targetPosition);
            } else {
                this.recyclerView.scrollToPosition(targetPosition);
            }
        } else if (targetPosition <= lastVisible) {
            // The item is already on screen, and its view is child number targetPosition minus
            // firstVisible; scrolling by that child's top aligns it. Example: with first 5, last
            // 12 and target 8, child 3 is used.
            int top = this.recyclerView.getChildAt(targetPosition - firstVisible).getTop();
            if (isSmooth) {
                this.recyclerView.smoothScrollBy(0, top);
            } else {
                this.recyclerView.scrollBy(0, top);
            }
        } else {
            if (isSmooth) {
                this.recyclerView.smoothScrollToPosition(targetPosition);
            } else {
                this.recyclerView.scrollToPosition(targetPosition);
            }
            // Below the screen, scrolling to the position only brings the item in at the bottom,
            // so the flag asks the scroll listener to finish the alignment on the next onScrolled.
            this.scrollPending = true;
        }
        // The previous call's correction is dropped, so listeners do not pile up on the list.
        if (this.scrollCorrection != null) {
            this.recyclerView.removeOnScrollListener(this.scrollCorrection);
        }
        this.scrollCorrection = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!getScrollPending(AdapterLoadHelper.this)) return;
                setScrollPending(AdapterLoadHelper.this, false);
                // Recomputed after the jump; if the target is still not among the attached
                // children, no correction is made and the flag stays cleared.
                int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (childIndex < 0 || childIndex >= recyclerView.getChildCount()) return;
                if (isSmooth) {
                    // At this moment the child's top is the remaining distance to the top edge.
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(childIndex).getTop());
                } else {
                    recyclerView.scrollBy(0, recyclerView.getChildAt(childIndex).getTop());
                }
            }
        };
        this.recyclerView.addOnScrollListener(this.scrollCorrection);
        // Re-enables touch after minInterval, whether or not the scroll has finished.
        new Handler().postDelayed(new ResetTouchTask(this), minInterval);
    }

    /**
     * Null or empty data sets LOAD_END and stops the indicator without touching the list or
     * currentPage. Otherwise, page 1 replaces the list, an insertIndex from 0 to the current size
     * inserts there, and any other index, such as -1 from appendData, appends.
     */
    public void insertData(List<T> dataList, int insertIndex, boolean hasMore) {
        if (dataList == null || dataList.size() <= 0) {
            if (this.adapter instanceof LoadMoreModule) {
                this.setLoadMoreStatus(LOAD_END);
            }
            this.scheduleRefreshStop();
            return;
        }
        if (this.currentPage == 1) {
            this.adapter.setList(dataList);
        } else if (insertIndex >= 0 && insertIndex <= this.getData().size()) {
            // Items already at insertIndex and after it shift down behind the new ones.
            this.adapter.addData(insertIndex, dataList);
        } else {
            this.adapter.addData(dataList);
        }
        this.currentPage = this.currentPage + 1;
        this.hasMore = hasMore;
        if (this.adapter instanceof LoadMoreModule) {
            if (!hasMore) {
                this.setLoadMoreStatus(LOAD_END);
            } else {
                this.setLoadMoreStatus(LOAD_COMPLETE);
            }
        }
        this.scheduleRefreshStop();
    }

    public void appendData(List<T> dataList, boolean hasMore) {
        this.insertData(dataList, -1, hasMore);
    }

    public void addFooter(View footer) {
        this.adapter.addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    public void addHeader(View header) {
        this.adapter.addHeaderView(header, -1, LinearLayout.VERTICAL);
        // Jumps to the top so the new header is in view.
        this.recyclerView.scrollToPosition(0);
    }

    public void addHeaderAt(View header, int index) {
        this.adapter.addHeaderView(header, index, LinearLayout.VERTICAL);
        this.recyclerView.scrollToPosition(0);
    }

    /**
     * Stops the refresh indicator after 100 ms.
     */
    public void scheduleRefreshStop() {
        this.scheduleRefreshStopDelayed(100);
    }

    /**
     * Cancels any earlier pending stop before posting, so only the latest delay counts: calls at 0
     * ms and at 50 ms, each with 100 ms, stop the indicator at 150 ms.
     */
    public void scheduleRefreshStopDelayed(long delayMs) {
        if (this.pendingRefreshStop != null) {
            this.handler.removeCallbacks(this.pendingRefreshStop);
        } else {
            this.pendingRefreshStop = new RefreshStopTask(this);
        }
        this.handler.postDelayed(this.pendingRefreshStop, delayMs);
    }

    public List<T> getData() {
        return this.adapter.getData();
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * insertData uses the same test to decide whether incoming data replaces the list.
     */
    public boolean isFirstPage() {
        return this.currentPage == 1;
    }

    public void cancelRefresh() {
        this.setRefreshing(false);
    }

    public boolean checkTouchBlocked(View view, MotionEvent motionEvent) {
        return !this.touchEnabled;
    }

    public void unlockTouch() {
        this.touchEnabled = true;
    }

    /**
     * Fields are assigned before applyBuilder runs, because its setup and listeners read
     * loadMoreEnabled, adapter and recyclerView.
     */
    private AdapterLoadHelper(Builder<T> builder) {
        this.touchEnabled = true;
        this.context = Builder.getContext(builder);
        this.adapter = Builder.getAdapter(builder);
        this.recyclerView = Builder.getRecyclerView(builder);
        this.refreshListener = Builder.getRefreshListener(builder);
        this.loadMoreListener = Builder.getLoadMoreListener(builder);
        this.currentPage = 1;
        this.loadMoreEnabled = Builder.isEnableLoadMore(builder);
        this.applyBuilder(builder);
    }

    public int getFirstPage() {
        return this.firstPage;
    }

    /**
     * Only context, recyclerView and adapter are required. The rest default to no refresh layout,
     * no listeners, load-more and auto-load off, and a vertical linear layout.
     */
    public static class Builder<T> {
        private final Context context;
        private final RecyclerView recyclerView;
        private final BaseQuickAdapter<T, BaseViewHolder> adapter;
        private SwipeRefreshLayout refreshLayout;
        private RefreshListener refreshListener;
        private LoadMoreListener loadMoreListener;
        private boolean enableLoadMore = false;
        private boolean autoLoadMore = false;
        private RecyclerView.ItemDecoration itemDecoration;
        private RecyclerView.ItemAnimator itemAnimator;
        private BaseAnimation animation;
        private RecyclerView.LayoutManager layoutManager;
        private int orientation = LinearLayoutManager.VERTICAL;

        public Builder(@NonNull Context context, @NonNull RecyclerView recyclerView, @NonNull BaseQuickAdapter<T, BaseViewHolder> adapter) {
            this(context, recyclerView, adapter, null);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static BaseQuickAdapter getAdapter(Builder builder) {
            return builder.adapter;
        }

        public static RecyclerView.ItemDecoration getItemDecoration(Builder builder) {
            return builder.itemDecoration;
        }

        public static SwipeRefreshLayout getRefreshLayout(Builder builder) {
            return builder.refreshLayout;
        }

        public static boolean isAutoLoadMore(Builder builder) {
            return builder.autoLoadMore;
        }

        public static RecyclerView getRecyclerView(Builder builder) {
            return builder.recyclerView;
        }

        public static RefreshListener getRefreshListener(Builder builder) {
            return builder.refreshListener;
        }

        public static LoadMoreListener getLoadMoreListener(Builder builder) {
            return builder.loadMoreListener;
        }

        public static boolean isEnableLoadMore(Builder builder) {
            return builder.enableLoadMore;
        }

        public static RecyclerView.ItemAnimator getItemAnimator(Builder builder) {
            return builder.itemAnimator;
        }

        public static BaseAnimation getAnimation(Builder builder) {
            return builder.animation;
        }

        public static RecyclerView.LayoutManager getLayoutManager(Builder builder) {
            return builder.layoutManager;
        }

        public static int getOrientation(Builder builder) {
            return builder.orientation;
        }

        /**
         * Fills in a DefaultItemAnimator when none was set, so the null check in applyBuilder
         * always finds an animator.
         */
        public AdapterLoadHelper<T> build() {
            if (this.itemAnimator == null) {
                this.itemAnimator = new DefaultItemAnimator();
            }
            return new AdapterLoadHelper<>(this);
        }

        public Builder<T> setAnimation(BaseAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder<T> setAutoLoadMore(boolean autoLoad) {
            this.autoLoadMore = autoLoad;
            return this;
        }

        public Builder<T> setEnableLoadMore(boolean enable) {
            this.enableLoadMore = enable;
            return this;
        }

        public Builder<T> setItemAnimator(RecyclerView.ItemAnimator animator) {
            this.itemAnimator = animator;
            return this;
        }

        public Builder<T> setItemDecoration(RecyclerView.ItemDecoration decoration) {
            this.itemDecoration = decoration;
            return this;
        }

        public Builder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder<T> setLoadMoreListener(LoadMoreListener listener) {
            this.loadMoreListener = listener;
            return this;
        }

        public Builder<T> setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public Builder<T> setRefreshListener(RefreshListener listener) {
            this.refreshListener = listener;
            return this;
        }

        public Builder(@NonNull Context context, @NonNull RecyclerView recyclerView, @NonNull BaseQuickAdapter<T, BaseViewHolder> adapter, SwipeRefreshLayout refreshLayout) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.refreshLayout = refreshLayout;
        }
    }

    /**
     * Always called with page 1, after currentPage has been reset.
     */
    public interface RefreshListener {
        void onRefresh(int page);
    }

    /**
     * Receives the page after the last one answered through setData or insertData.
     */
    public interface LoadMoreListener {
        void onLoadMore(int page);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadStatus {
    }
}
