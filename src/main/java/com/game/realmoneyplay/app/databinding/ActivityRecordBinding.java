/*
 * Holds typed references to the record screen's views from R.layout.activity_record, plus one
 * bindable click listener. The views are a back image, a RecyclerView, a toolbar and a status
 * layout. inflate builds the view tree and bind wraps an existing one; each returns an instance of
 * the layout's concrete binding class.
 */
package com.game.realmoneyplay.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game.realmoneyplay.app.R;

public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recordBack;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final RelativeLayout recordToolbar;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Read back through getClickListener and changed through the abstract setter.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Parameters mirror field order. Every view must be present, since the fields are non-null.
   */
  public ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recordBack, RecyclerView recordRecyclerView, RelativeLayout recordToolbar,
      LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordBack = recordBack;
    this.recordRecyclerView = recordRecyclerView;
    this.recordToolbar = recordToolbar;
    this.statusLayout = statusLayout;
  }

  /**
   * Left to the concrete binding class for activity_record.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent view, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the activity_record layout id.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  public static ActivityRecordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_record, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
