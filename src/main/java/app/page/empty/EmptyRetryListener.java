package app.page.empty;

import com.dratalix.fragment.PddFragment;
import com.dratalix.view.EmptyView;

/** Empty-view retry callback that asks the fragment to refresh. */
public final class EmptyRetryListener implements EmptyView.RefreshCallback {
    /**
     * The fragment whose refresh is triggered, at page 1, when the empty view's retry is tapped.
     */
    public final PddFragment fragment;

    public EmptyRetryListener(PddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.onRefresh(1);
    }
}
