/*
 * Holds typed references to the views of the fragment_progress layout, plus a bindable click
 * listener field. The views are a toolbar and title, a swipe-refresh list, an empty-state group
 * with an image and text, and a container. Inflation and binding go through the base class helpers
 * with R.layout.fragment_progress, so the object returned is the concrete binding for that layout.
 * The concrete setter stores the listener without attaching it to any view, so the value is
 * reachable through getOnClickListener or the public field.
 */
package com.game.realmoneyplay.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.realmoneyplay.app.R;

public abstract class FragmentProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flakeContainer;

  @NonNull
  public final RelativeLayout noNothingLayout;

  @NonNull
  public final TextView nothingContentText;

  @NonNull
  public final ImageView nothingImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Set by the subclass setter and otherwise null; no view in this layout receives it through the
   * binding.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Stores the eight views that the subclass located in the inflated tree; the subclass passes 0
   * for _localFieldCount because it observes no fields.
   */
  public FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flakeContainer, RelativeLayout noNothingLayout, TextView nothingContentText,
      ImageView nothingImage, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      TextView titleText, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flakeContainer = flakeContainer;
    this.noNothingLayout = noNothingLayout;
    this.nothingContentText = nothingContentText;
    this.nothingImage = nothingImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * FragmentProgressBindingImpl only assigns the field and does not request a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, so the result has no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id, so this id has to match the layout that this binding
    // type describes.
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones.
   */
  public static FragmentProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build; the result is cast to this type.
    return (FragmentProgressBinding)bind(component, view, R.layout.fragment_progress);
  }
}
