/*
 * Fills one list row per RecordEntity: BaseQuickAdapter calls convert for each item it shows,
 * which sets the title, content and amount texts through chained setText calls and then has Glide
 * load the entity's icon into the row's image view.
 */
package com.dratalix.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratalix.R;
import com.dratalix.model.RecordEntity;

import java.util.List;

/**
 * Ledger rows: icon, title, content and the amount text.
 */
public class RecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    /**
     * Used only to start Glide loads in convert; passing its application context ties those loads
     * to the application rather than to a single screen.
     */
    private Context context;

    public RecordAdapter(@LayoutRes int layoutResId, @Nullable List<RecordEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecordEntity item) {
        holder.setText(R.id.item_record_title, item.getTitle())
                .setText(R.id.item_record_content, item.getContent())
                .setText(R.id.item_record_num, item.getNum());
        // The placeholder drawable is what the row shows while Glide is still loading the icon.
        ImageView icon = holder.getView(R.id.item_record_icon);
        // The opening record has no icon, so it keeps the placeholder.
        Glide.with(context.getApplicationContext())
                .load(item.getIcon())
                .placeholder(R.drawable.ic_wait)
                .into(icon);
    }
}
