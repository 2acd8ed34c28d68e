/*
 * Concrete main-screen binding that finds the views once. On each rebind it applies one click
 * listener to the home, task and exchange tabs and to the box and box-close images. Changes are
 * recorded as bits in mDirtyFlags under a lock. executeBindings takes and clears those bits before
 * touching any view, so several setter calls before a rebind lead to one pass.
 */
package com.game.realmoneyplay.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.game.realmoneyplay.app.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 6–14. Slots 1–5 are the tagged clickable views, and slot 0 is
        // the root ConstraintLayout.
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.main_view_pager, 7);
        sViewsWithIds.put(R.id.main_nav_view, 8);
        sViewsWithIds.put(R.id.main_home_unselected, 9);
        sViewsWithIds.put(R.id.main_home_selected, 10);
        sViewsWithIds.put(R.id.main_task_unselected, 11);
        sViewsWithIds.put(R.id.main_task_selected, 12);
        sViewsWithIds.put(R.id.main_exchange_unselected, 13);
        sViewsWithIds.put(R.id.main_exchange_selected, 14);
    }
    // dirty flags: 0x1 = click listener changed, 0x2 = invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus 14 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. For example, slot 14 is
        // main_exchange_selected and fills mainExchangeSelected.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Layout tags on the clickable views and the root are cleared once mapping has used them.
        this.mainBox.setTag(null);
        this.mainBoxClose.setTag(null);
        this.mainExchange.setTag(null);
        this.mainHome.setTag(null);
        this.mainTask.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the listener is applied on the first pass, even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 alone already makes executeBindings apply everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the click listener, is accepted. The return tells the caller whether
        // the id belonged here.
        if (3 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of bindable property 3 before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a listener set during this pass
            // re-marks the flag for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = mClickListener;
        // Both 0x1 and 0x2 lead here. With flags 0x2 from invalidateAll, 0x2 & 0x3 = 0x2, so all
        // five views receive the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mainBox.setOnClickListener(androidViewViewOnClickListener);
            this.mainBoxClose.setOnClickListener(androidViewViewOnClickListener);
            this.mainExchange.setOnClickListener(androidViewViewOnClickListener);
            this.mainHome.setOnClickListener(androidViewViewOnClickListener);
            this.mainTask.setOnClickListener(androidViewViewOnClickListener);
        }
    }
}
