/*
 * Concrete binding for dialog_money_tip. The public constructor collects the root and five views
 * with ids into a 6-slot array through mapBindings. The private constructor passes them to the
 * parent's fields, clears the root's tag, stores this binding on the root and schedules the first
 * rebind. A synchronized dirty-flag long tracks pending work. executeBindings resets it without
 * touching any view, and setVariable accepts only the click listener.
 */
package com.dratalix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

import app.binding.BindingVariables;

public class DialogMoneyTipBindingImpl extends DialogMoneyTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slots 1 to 5 are these views, so mapBindings is asked for 6
        // slots. Adding a view here would also require raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.money_tip_image, 1);
        sViewsWithIds.put(R.id.money_tip_title, 2);
        sViewsWithIds.put(R.id.money_tip_content, 3);
        sViewsWithIds.put(R.id.money_tip_ok, 4);
        sViewsWithIds.put(R.id.money_tip_close, 5);
    }

    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeRelativeLayout mboundView0;

    public DialogMoneyTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMoneyTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is close, content, image, ok, title, so the slots are passed as 5, 3,
        // 1, 4, 2 rather than in sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0];
        // This clears the tag that identified the root during mapping. setRootTag then records
        // this binding on the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a pending rebind. Any nonzero value keeps hasPendingBindings true
                // until executeBindings clears it.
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
        // Unknown ids return false. A non-listener value throws ClassCastException at the cast.
        if (BindingVariables.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count passed to super is 0), so this always
        // returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags begin with every bit set at initialisation and are narrowed to 0x2 by the
            // constructor's invalidateAll. Here they drop to 0, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
