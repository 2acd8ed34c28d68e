// Stands in for Curtain's ViewGetter (com.qw.curtain.lib): finds the view to highlight inside a list.
package com.qw.curtain.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewGetter {
    private ViewGetter() {
    }

    /** The list's laid-out child at this index, or null when there is none. */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.getChildAt(position);
    }
}
