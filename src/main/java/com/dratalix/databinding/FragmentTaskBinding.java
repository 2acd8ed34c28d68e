/*
 * Exposes three views of the fragment_task layout (a ShapeLinearLayout, a RecyclerView and a
 * ShapeTextView) and one bindable click listener. The inflate overloads lead to
 * ViewDataBinding.inflateInternal, and the bind overloads lead to the base bind, each using
 * R.layout.fragment_task. The default component is used when none is given. Only the subclass
 * writes the listener, through setOnClickListener, and getOnClickListener returns the last value
 * stored, which is null before any set.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratalix.R;

public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout taskEmpty;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final ShapeTextView taskRefresh;

  /**
   * Stays null until a subclass setter stores a listener, and the getter returns the field without
   * reading any view.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * Only stores the three views, and the component and local field count are passed to
   * ViewDataBinding unchanged.
   */
  public FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout taskEmpty, RecyclerView taskList, ShapeTextView taskRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskEmpty = taskEmpty;
    this.taskList = taskList;
    this.taskRefresh = taskRefresh;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates, with root and attachToRoot keeping their
    // LayoutInflater.inflate meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  public static FragmentTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the base bind returns a binding of another type for this view.
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
