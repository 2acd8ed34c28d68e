package app.page.list;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes RecyclerView touches while a programmatic scroll is in flight.
 */
public final class TouchBlockListener implements android.view.View.OnTouchListener {
    public final AdapterLoadHelper owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return !owner.touchEnabled;
    }
    public TouchBlockListener(AdapterLoadHelper owner) {
        this.owner = owner;
    }
}
