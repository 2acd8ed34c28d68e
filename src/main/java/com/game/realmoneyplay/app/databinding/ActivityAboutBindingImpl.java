/*
 * Concrete about-screen binding: it locates the views once, then pushes the click listener onto
 * the back button and the privacy text whenever a rebind runs. Setters and invalidateAll mark bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits and applies only what they cover.
 */
package com.game.realmoneyplay.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.game.realmoneyplay.app.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get binding-array slots 3–7. Slots 0–2 hold the root and the two
        // tagged views the listener is set on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_layout, 3);
        sViewsWithIds.put(R.id.about_toolbar, 4);
        sViewsWithIds.put(R.id.about_icon, 5);
        sViewsWithIds.put(R.id.about_name, 6);
        sViewsWithIds.put(R.id.about_version, 7);
    }
    // dirty flags: 0x1 = click listener changed, 0x2 = invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, back at 1, privacy at 2, then the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.aboutBack.setTag(null);
        this.aboutPrivacy.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the listener even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 is the click listener variable; any other id is rejected with false.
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
            // Bit 0x1 records the change before the rebind is requested, so executeBindings sees
            // it.
            mDirtyFlags |= 0x1L;
        }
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
            // Flags are read and zeroed together under the lock, so a change arriving mid-pass
            // stays dirty for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = mClickListener;
        // Either bit triggers the update. After setOnClickListener the flags are 0x1, and 0x1 &
        // 0x3 = 0x1, so both views get the new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.aboutBack.setOnClickListener(androidViewViewOnClickListener);
            this.aboutPrivacy.setOnClickListener(androidViewViewOnClickListener);
        }
    }
}
