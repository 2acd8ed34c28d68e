/*
 * Concrete binding for dialog_pdd_exit. mapBindings walks the tree once, placing the root at slot
 * 0 and six views with ids at slots 1 to 6 of a 7-slot array. The private constructor passes those
 * slots to the parent in its parameter order, then retags the root with this binding and schedules
 * a first rebind. Pending work is a long of dirty flags guarded by synchronized(this).
 * executeBindings only clears it, and the click listener is merely stored.
 */
package com.dratalix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

import app.binding.BindingVariables;

public class DialogPddExitBindingImpl extends DialogPddExitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These six entries plus the root explain the slot count of 7 given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdd_exit_title, 1);
        sViewsWithIds.put(R.id.pdd_exit_money, 2);
        sViewsWithIds.put(R.id.pdd_exit_content, 3);
        sViewsWithIds.put(R.id.pdd_exit_ok, 4);
        sViewsWithIds.put(R.id.pdd_exit_cancel, 5);
        sViewsWithIds.put(R.id.pdd_exit_close, 6);
    }

    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeRelativeLayout mboundView0;

    public DialogPddExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPddExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is cancel, close, content, money, ok, title, which gives
        // slot order 5, 6, 3, 2, 4, 1.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0];
        // Removes the tag used to find the root during mapping. setRootTag then stores this
        // binding there so it can be fetched from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single pending bit, 0x2. While the flags are nonzero, hasPendingBindings
                // returns true.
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
        // Returns false for every other id. A value that is not an OnClickListener throws
        // ClassCastException at the cast.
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
        // With zero local fields registered in the super call, there is nothing observable to
        // report, so this is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags start with all bits set when initialised, become 0x2 in the constructor,
            // and are reset here. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
