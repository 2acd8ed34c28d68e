/*
 * Shows a horizontal strip of category items and keeps the checked one in view. The adapter is
 * built with this view as its CategoryCallback, so a tap reaches onCategoryChecked here. That
 * method forwards the tap to any external callback and scrolls the list toward the item.
 * setCategoryList replaces the data, checks the first entry and reports it through the same path
 * before handing the list to the load helper.
 */
package com.dratalix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratalix.R;
import com.dratalix.adapter.CategoryAdapter;
import com.dratalix.model.CategoryEntity;

import app.callback.CategoryCallback;
import app.page.list.AdapterLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends RelativeLayout implements CategoryCallback {
    private List<CategoryEntity> categories;
    public CategoryAdapter adapter;
    /**
     * External listener set through setCategoryCallback; while it is null, checks only scroll the
     * strip.
     */
    private CategoryCallback callback;
    public LinearLayoutManager layoutManager;
    public AdapterLoadHelper<CategoryEntity> recyclerHelper;
    private Context context;

    public CategoryView(Context context) {
        this(context, null);
    }

    private CategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_category, this);
        initViews();
    }

    private void initViews() {
        categories = new ArrayList<>();
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // Passing this as the callback routes every item check back into onCategoryChecked.
        adapter = new CategoryAdapter(R.layout.item_category, categories, context, this);
        recyclerHelper = new AdapterLoadHelper.Builder<>(context, findViewById(R.id.category_list), adapter)
                .setLayoutManager(layoutManager)
                .build();
    }


    /**
     * Picks the adapter index to pass to scrollToPosition so that item i lands about half a screen
     * from the edge. Example: visible 3..9 gives halfWindow 3; i = 4 yields 1, and i = 8 yields 11,
     * clamped to maxIndex.
     */
    public int getCenteredPosition(int i) {
        // The layout positions of the first and last attached children give the visible adapter
        // range used below.
        int firstIndex = recyclerHelper.recyclerView.getChildLayoutPosition(recyclerHelper.recyclerView.getChildAt(0));
        int endIndex = recyclerHelper.recyclerView.getChildLayoutPosition(recyclerHelper.recyclerView.getChildAt(recyclerHelper.recyclerView.getChildCount() - 1));
        int maxIndex = adapter.getItemCount() - 1;

        int halfWindow = (endIndex - firstIndex) / 2;

        int newIndex;

        // Goes left when i sits left of the visible range, or when i is closer to its first item
        // than to its last; otherwise goes right, so an i past endIndex always goes right.
        if (firstIndex > i || (endIndex >= i && (endIndex - i) > (i - firstIndex))) {
            newIndex = i - halfWindow;
        } else {
            newIndex = i + halfWindow;
        }
        if (newIndex < 0) {
            return 0;
        }
        return newIndex > maxIndex ? maxIndex : newIndex;
    }

    @Override
    public void onCategoryChecked(int position, long id) {
        if (callback != null) {
            callback.onCategoryChecked(position, id);
        }
        // scrollToPosition only brings the given index on screen, so the target is offset by half
        // the visible window to keep the tapped item away from the edge.
        recyclerHelper.recyclerView.scrollToPosition(getCenteredPosition(position));
    }

    public void setCategoryCallback(CategoryCallback callback) {
        this.callback = callback;
    }

    public void setCategoryList(List<CategoryEntity> data) {
        categories = data;
        // An empty list skips the loop, so no category is reported as checked and only setData
        // runs.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                data.get(0).setChecked(true);
                // Reports the first category through the normal check path, so the external
                // callback and the scroll run just as they would for a tap.
                onCategoryChecked(0, data.get(0).getChildId());
            } else {
                data.get(i).setChecked(false);
            }
            adapter.selectedPosition = 0;
            recyclerHelper.recyclerView.scrollToPosition(0);
        }
        recyclerHelper.touchEnabled = true;
        recyclerHelper.setData(categories, 1, false);
    }
}
