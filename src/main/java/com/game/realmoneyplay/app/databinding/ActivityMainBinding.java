/*
 * Holds typed references to the main screen's views from R.layout.activity_main, plus one bindable
 * click listener. The views are a ViewPager, a bottom navigation bar with home, task and exchange
 * tabs, a box image with a close image, and a status layout. Each tab carries a selected and an
 * unselected image. Instances come from inflate or bind, and ActivityMainBindingImpl sets the
 * listener on the clickable views.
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
import androidx.viewpager.widget.ViewPager;

import com.game.realmoneyplay.app.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mainBox;

  @NonNull
  public final ImageView mainBoxClose;

  @NonNull
  public final RelativeLayout mainExchange;

  @NonNull
  public final ImageView mainExchangeSelected;

  @NonNull
  public final ImageView mainExchangeUnselected;

  @NonNull
  public final RelativeLayout mainHome;

  @NonNull
  public final ImageView mainHomeSelected;

  @NonNull
  public final ImageView mainHomeUnselected;

  /**
   * A ShapeLinearLayout from the com.hjq.shape library, not a plain LinearLayout, so casts and XML
   * must keep that type.
   */
  @NonNull
  public final ShapeLinearLayout mainNavView;

  @NonNull
  public final RelativeLayout mainTask;

  @NonNull
  public final ImageView mainTaskSelected;

  @NonNull
  public final ImageView mainTaskUnselected;

  @NonNull
  public final ViewPager mainViewPager;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * One listener is shared by every clickable view here, so it must tell the views apart, for
   * example by view id.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Parameters follow field order. The subclass passes each view from its slot in the binding
   * array, so adding a view means updating both classes.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mainBox, ImageView mainBoxClose, RelativeLayout mainExchange,
      ImageView mainExchangeSelected, ImageView mainExchangeUnselected, RelativeLayout mainHome,
      ImageView mainHomeSelected, ImageView mainHomeUnselected, ShapeLinearLayout mainNavView,
      RelativeLayout mainTask, ImageView mainTaskSelected, ImageView mainTaskUnselected,
      ViewPager mainViewPager, LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBox = mainBox;
    this.mainBoxClose = mainBoxClose;
    this.mainExchange = mainExchange;
    this.mainExchangeSelected = mainExchangeSelected;
    this.mainExchangeUnselected = mainExchangeUnselected;
    this.mainHome = mainHome;
    this.mainHomeSelected = mainHomeSelected;
    this.mainHomeUnselected = mainHomeUnselected;
    this.mainNavView = mainNavView;
    this.mainTask = mainTask;
    this.mainTaskSelected = mainTaskSelected;
    this.mainTaskUnselected = mainTaskUnselected;
    this.mainViewPager = mainViewPager;
    this.statusLayout = statusLayout;
  }

  /**
   * The subclass stores the listener and schedules a rebind that applies it.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, inflating activity_main and returning the binding for it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
