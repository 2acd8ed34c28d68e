/*
 * Draws the task grid, choosing each row's layout from its item type. Ad rows look up their ad in
 * AdManager's feedAds or nativeAdViews maps, keyed by the row's URL, and bind it; when none is
 * stored the row is left unbound. Normal rows get title, content, a Glide-loaded icon and a button
 * label derived from the task state. Implementing LoadMoreModule lets the adapter show the
 * load-more footer for paging.
 */
package com.dratalix.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratalix.R;
import com.dratalix.model.PddEntity;

import app.ads.AdManager;

/**
 * The task grid: normal task cards, TT feed ads and MAX native ads, by PddEntity.getItemType. The
 * ad rows show their ad once AdManager holds one for the row's URL.
 */
public class PddAdapter extends BaseMultiItemQuickAdapter<PddEntity, BaseViewHolder> implements LoadMoreModule {

    private final Activity activity;

    public PddAdapter(Activity activity) {
        super();
        this.activity = activity;
        addItemType(PddEntity.TYPE_NORMAL, R.layout.item_pdd);
        addItemType(PddEntity.TYPE_AD_TT, R.layout.item_pdd_feed);
        addItemType(PddEntity.TYPE_AD_MAX, R.layout.item_pdd_native);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PddEntity item) {
        switch (holder.getItemViewType()) {
            case PddEntity.TYPE_AD_TT: {
                // The row's URL is only the key under which AdManager stored this row's feed ad.
                TTFeedAd ad = AdManager.getInstance(activity).feedAds.get(item.getUrl());
                // With no stored ad the holder keeps whatever it showed before, which for a
                // recycled view can be an earlier row's content.
                if (ad != null) {
                    AdManager.getInstance(activity).bindFeedAd(ad, holder.itemView);
                }
                break;
            }
            case PddEntity.TYPE_AD_MAX: {
                MaxNativeAdView adView = AdManager.getInstance(activity).nativeAdViews.get(item.getUrl());
                if (adView != null) {
                    // The item_pdd_native view must be a FrameLayout, or this cast throws.
                    AdManager.getInstance(activity).showNativeAd((FrameLayout) holder.getView(R.id.item_pdd_native), adView);
                }
                break;
            }
            default: {
                holder.setText(R.id.item_pdd_title, item.getTitle())
                        .setText(R.id.item_pdd_content, item.getContent())
                        .setText(R.id.item_pdd_btn, activity.getString(stateText(item)));
                ImageView icon = holder.getView(R.id.item_pdd_icon);
                // With the application context the request is not tied to the activity's
                // lifecycle; ic_wait shows until the icon arrives.
                Glide.with(activity.getApplicationContext())
                        .load(item.getIconUrl())
                        .placeholder(R.drawable.ic_wait)
                        .into(icon);
                break;
            }
        }
    }

    /**
     * Claimed and cooling down, ready to claim, started and waiting, or not started.
     */
    private int stateText(PddEntity item) {
        // Order matters: a task that cannot be completed reads done even if isFinish is true; with
        // canCompleted true and not finished, finishTime 120 gives doing and 0 gives go.
        if (!item.getCanCompleted()) {
            return R.string.pdd_item_done;
        } else if (item.isFinish()) {
            return R.string.pdd_item_claim;
        } else if (item.getFinishTime() > 0) {
            return R.string.pdd_item_doing;
        }
        return R.string.pdd_item_go;
    }
}
