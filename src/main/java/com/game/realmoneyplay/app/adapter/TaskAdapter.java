/*
 * Binds PddEntity tasks into rows showing the title and the content. It also sets a localized
 * completed or in-progress label chosen from isFinish, and loads an icon from the item's URL with
 * Glide.
 */
package com.game.realmoneyplay.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.realmoneyplay.app.App;
import com.game.realmoneyplay.app.R;
import com.dratalix.model.PddEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<PddEntity, BaseViewHolder> {

    private Context context;

    public TaskAdapter(@LayoutRes int layoutResId, @Nullable List<PddEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PddEntity item) {
        helper.setText(R.id.item_task_title, item.getTitle())
                .setText(R.id.item_task_content, item.getContent());
        // Both branches set the label, so a recycled row never keeps the previous task's status.
        if (item.isFinish()) {
            helper.setText(R.id.item_task_tasking, context.getString(R.string.progress_completed));
        } else {
            helper.setText(R.id.item_task_tasking, context.getString(R.string.progress_in));
        }
        ImageView iconImage = helper.getView(R.id.item_task_icon);
        // The request is tied to the application context rather than the row's host screen, and
        // the launcher icon shows until the image arrives. Calling into() on a reused ImageView
        // replaces any earlier load on it.
        Glide.with(App.getAppContext())
                .load(item.getIconUrl())
                .placeholder(R.mipmap.ic_launcher)
                .into(iconImage);
    }

}
