/*
 * Registers itself as the SwipeRefreshLayout's refresh listener once, at creation. It forwards
 * each refresh to whichever listener is set at that moment, so callers can set or swap that
 * listener later without touching the layout. A null layout leaves nothing registered.
 */
package app.page.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reusable helper for SwipeRefreshLayout: forwards the layout's refresh events to a
 * replaceable listener.
 * <p>Key API: {@link #create(SwipeRefreshLayout)}, {@link #setRefreshListener(SwipeRefreshLayout.OnRefreshListener)}</p>
 */
public class RefreshHelper {
    private final SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    private RefreshHelper(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.attachListener();
    }

    public static RefreshHelper create(SwipeRefreshLayout refreshLayout) {
        return new RefreshHelper(refreshLayout);
    }

    private void attachListener() {
        SwipeRefreshLayout layout = this.refreshLayout;
        if (layout == null) return;
        layout.setOnRefreshListener(this::dispatchRefresh);
    }

    /**
     * A refresh that arrives while no listener is set is dropped.
     */
    private void dispatchRefresh() {
        SwipeRefreshLayout.OnRefreshListener listener = this.refreshListener;
        if (listener != null) listener.onRefresh();
    }

    public SwipeRefreshLayout getRefreshLayout() { return refreshLayout; }
    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() { return refreshListener; }
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) { this.refreshListener = listener; }
}
