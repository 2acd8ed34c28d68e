/*
 * Shows the category tabs and keeps the checked flag on the clicked one. A click clears the flag
 * on the tab at selectedPosition, sets it on the clicked tab, refreshes both rows and reports
 * position and child id to the callback; convert then marks each tab's name selected from its
 * flag.
 */
package com.dratalix.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratalix.R;
import com.dratalix.model.CategoryEntity;

import app.callback.CategoryCallback;

import java.util.List;

/**
 * The category tabs. Tapping a tab checks it, unchecks the previous one and reports it to the
 * callback.
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    private Context context;
    private CategoryCallback callback;
    /**
     * Index in the data list; header rows are added before notifying, since adapter positions
     * count them.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryEntity> data, Context context, CategoryCallback callback) {
        super(layoutResId, data);
        this.context = context;
        this.callback = callback;
        setOnItemClickListener((adapter, view, position) -> check(position));
    }

    private void check(int position) {
        // The size check skips clearing when the list shrank, e.g. old position 5 with only 3
        // items left.
        if (position != selectedPosition && selectedPosition < getData().size()) {
            getData().get(selectedPosition).setChecked(false);
            notifyItemChanged(selectedPosition + getHeaderLayoutCount());
        }
        // Runs again when the same tab is clicked, so the callback fires each time.
        selectedPosition = position;
        getData().get(position).setChecked(true);
        notifyItemChanged(position + getHeaderLayoutCount());
        if (callback != null) {
            callback.onCategoryChecked(position, getData().get(position).getChildId());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        TextView name = holder.getView(R.id.item_category_name);
        name.setText(item.getName());
        name.setSelected(item.isChecked());
    }
}
