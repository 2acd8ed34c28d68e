/*
 * Holds typed references to the views of the fragment_home layout, among them a swipe-refresh
 * container, a list and a coin text view, plus one bindable click listener. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_home, and both bind overloads end
 * in the base bind with the same id, so the object returned is the concrete binding for that
 * layout. The listener is written through the abstract setter and read back through
 * getOnClickListener.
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

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinText;

  @NonNull
  public final LinearLayout flakeContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only the subclass setter writes this field in the code shown; it stays null until a listener
   * is set.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Receives views already located by the subclass and stores them in the final fields;
   * _localFieldCount goes to the base class, and the subclass passes 0.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinText, LinearLayout flakeContainer, ImageView image, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView titleText, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinText = coinText;
    this.flakeContainer = flakeContainer;
    this.image = image;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * FragmentHomeBindingImpl stores the value, flags it dirty and requests a rebind that attaches
   * it to the coin text view.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Delegates to the two-argument form with the default component, so the result has no parent and
   * is not attached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id, so this id has to match the layout that the declared
    // return type binds.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones, using the default
   * component.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build; the result is cast to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
