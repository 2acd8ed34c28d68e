/*
 * Binds ProgressEntity items as rows of a step list. Each row gets its title and content, and its
 * ProgressView is told which shape to draw from the row's position and whether it is the final
 * row.
 */
package com.game.realmoneyplay.app.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.realmoneyplay.app.R;
import com.dratalix.model.ProgressEntity;
import com.dratalix.view.ProgressView;

import java.util.List;

public class ProgressAdapter extends BaseQuickAdapter<ProgressEntity, BaseViewHolder> {

    private Context context;

    public ProgressAdapter(@LayoutRes int layoutResId, @Nullable List<ProgressEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProgressEntity item) {
        helper.setText(R.id.progress_title, item.getTitle())
                .setText(R.id.progress_content, item.getContent());
        ProgressView progressView = helper.getView(R.id.progress_view);
        // Positions 0 and 1 are special: 0 calls showFirst and 1 calls showEnd, each told whether
        // it is also the last row. Later rows use showLast on the final one and showNormal
        // otherwise. With 3 items: 0 → showFirst(false), 1 → showEnd(false), 2 → showLast(). With
        // 2 items, row 1 gets showEnd(true).
        if (helper.getBindingAdapterPosition() == 0) {
            progressView.showFirst(helper.getBindingAdapterPosition() == getItemCount() - 1);
        } else if (helper.getBindingAdapterPosition() == 1) {
            progressView.showEnd(helper.getBindingAdapterPosition() == getItemCount() - 1);
        } else {
            if (helper.getBindingAdapterPosition() == getItemCount() - 1) {
                progressView.showLast();
            } else {
                progressView.showNormal();
            }
        }
    }

}
