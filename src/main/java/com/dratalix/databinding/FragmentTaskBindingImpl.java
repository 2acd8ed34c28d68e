/*
 * Implements the fragment_task binding by mapping the view tree into four slots and copying the
 * click listener onto taskRefresh whenever bindings run. Its only mutable state is mDirtyFlags,
 * which is read and written under synchronized(this). setOnClickListener ORs in 0x1, invalidateAll
 * assigns 0x2, and executeBindings takes and clears the flags, then sets the listener if either
 * bit was pending. The constructor ends with invalidateAll, so the first pass applies whatever
 * listener is current.
 */
package com.dratalix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

import app.binding.BindingVariables;

public class FragmentTaskBindingImpl extends FragmentTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from ids, slot 0 is the root, and slot 1 (taskRefresh) is located by
        // its binding tag, which the constructor clears.
        sViewsWithIds.put(R.id.task_list, 2);
        sViewsWithIds.put(R.id.task_empty, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: the root at 0, taskRefresh at 1, taskList at 2 and taskEmpty at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.taskRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces a pending listener bit. Nothing is lost, because
                // executeBindings tests the mask 0x3, which covers both bits.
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
        // Any id other than onClickListener returns false and leaves the stored listener as it
        // was.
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
        this.onClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 records the listener change, and the property change notice is sent before
            // the rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.onClickListener);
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
            // Taking a snapshot and clearing under the lock means a setter running after this
            // point sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;

        // Flags of 0x1, 0x2 or 0x3 all reapply the listener, and a null listener removes the
        // view's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.taskRefresh.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
