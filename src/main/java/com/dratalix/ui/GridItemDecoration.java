package com.dratalix.ui;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a list or grid: half the gap on each side of every item.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 8;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Half the 8dp gap goes on every side, so two neighbours add up to the full gap. At
        // density 2.0 that is 16px, or 8px per side, while the outer edge gets only 4dp.
        int half = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GAP_DP,
                view.getResources().getDisplayMetrics()) / 2);
        outRect.set(half, half, half, half);
    }
}
