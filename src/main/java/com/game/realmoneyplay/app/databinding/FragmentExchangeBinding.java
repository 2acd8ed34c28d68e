/*
 * Holds typed references to the views of the fragment_exchange layout plus one bindable click
 * listener, and offers static factories that either inflate that layout or wrap a view tree that
 * already exists. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_exchange, and both bind overloads end in the base bind with the same id, so
 * the object returned is the concrete binding for that layout. The listener is set through the
 * abstract setter. The subclass implements that setter to mark itself dirty and attach the
 * listener to the clickable views on the next rebind.
 */
package com.game.realmoneyplay.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.realmoneyplay.app.R;

public abstract class FragmentExchangeBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once in the constructor from views the
   * subclass has already located in the inflated tree.
   */
  @NonNull
  public final ConstraintLayout cieloLayout;

  @NonNull
  public final ImageView cieloImage;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ConstraintLayout danaLayout;

  @NonNull
  public final ImageView danaImage;

  @NonNull
  public final ConstraintLayout gcashLayout;

  @NonNull
  public final ImageView gcashImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout octopusLayout;

  @NonNull
  public final ImageView octopusImage;

  @NonNull
  public final ConstraintLayout paypalLayout;

  @NonNull
  public final ImageView paypalImage;

  @NonNull
  public final ConstraintLayout promptpayLayout;

  @NonNull
  public final ImageView promptpayImage;

  @NonNull
  public final ConstraintLayout sacombankLayout;

  @NonNull
  public final ImageView sacombankImage;

  @NonNull
  public final ConstraintLayout stonecoLayout;

  @NonNull
  public final ImageView stonecoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * The subclass setter is the only code shown that writes this field; getOnClickListener returns
   * the last value set, which may be null.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields; that value and the
   * root go to the base class unchanged, and the views are stored in parameter order.
   */
  public FragmentExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cieloLayout, ImageView cieloImage, TextView coinText,
      ConstraintLayout danaLayout, ImageView danaImage, ConstraintLayout gcashLayout,
      ImageView gcashImage, ImageView image, ConstraintLayout octopusLayout,
      ImageView octopusImage, ConstraintLayout paypalLayout, ImageView paypalImage,
      ConstraintLayout promptpayLayout, ImageView promptpayImage,
      ConstraintLayout sacombankLayout, ImageView sacombankImage, ConstraintLayout stonecoLayout,
      ImageView stonecoImage, TextView titleText, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cieloLayout = cieloLayout;
    this.cieloImage = cieloImage;
    this.coinText = coinText;
    this.danaLayout = danaLayout;
    this.danaImage = danaImage;
    this.gcashLayout = gcashLayout;
    this.gcashImage = gcashImage;
    this.image = image;
    this.octopusLayout = octopusLayout;
    this.octopusImage = octopusImage;
    this.paypalLayout = paypalLayout;
    this.paypalImage = paypalImage;
    this.promptpayLayout = promptpayLayout;
    this.promptpayImage = promptpayImage;
    this.sacombankLayout = sacombankLayout;
    this.sacombankImage = sacombankImage;
    this.stonecoLayout = stonecoLayout;
    this.stonecoImage = stonecoImage;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * FragmentExchangeBindingImpl stores the value, raises a dirty bit and requests a rebind instead
   * of touching the views directly.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Picks the default component and delegates to the two-argument form, so the result has no
   * parent and is not attached.
   */
  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also becomes the parent of the
   * inflated tree.
   */
  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id, so passing a different id here would return a binding
    // of another type than the declared one.
    return ViewDataBinding.<FragmentExchangeBinding>inflateInternal(inflater, R.layout.fragment_exchange, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the root view without container layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<FragmentExchangeBinding>inflateInternal(inflater, R.layout.fragment_exchange, null, false, component);
  }

  /**
   * Wraps views that were already inflated from this layout instead of creating new ones, using
   * the default component.
   */
  public static FragmentExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view; the result is cast to
    // this type.
    return (FragmentExchangeBinding)bind(component, view, R.layout.fragment_exchange);
  }
}
