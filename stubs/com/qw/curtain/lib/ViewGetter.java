// Stands in for Curtain's ViewGetter (com.qw.curtain.lib): finds the view to highlight inside a list.
package com.qw.curtain.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewGetter {
    private ViewGetter() {
    }

    /** The row view at the adapter position, or null when it is not laid out. */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(position);
    }
}
