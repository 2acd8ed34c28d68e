/*
 * Holds final references to fourteen views of the view_money layout, plus two bindable variables:
 * a MoneyEntity and a click listener. All the static inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.view_money, and the bind overloads reach the base
 * bind with the same id. DataBindingUtil's default component is used when the caller gives none.
 * The view fields are set once in the constructor from its arguments, while the two variables are
 * written only through the abstract setters a subclass provides.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratalix.R;
import com.dratalix.model.MoneyEntity;
import com.dratalix.ui.MyStrokeTextView;

public abstract class ViewMoneyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ShapeFrameLayout background;

  @NonNull
  public final ImageView cashBg;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeFrameLayout line;

  /**
   * Declared as MyStrokeTextView rather than TextView, so callers get that type without a cast.
   */
  @NonNull
  public final MyStrokeTextView num;

  @NonNull
  public final ConstraintLayout numLayout;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tip;

  @NonNull
  public final ShapeTextView title;

  @NonNull
  public final ConstraintLayout wallet;

  @NonNull
  public final ImageView walletBg;

  @NonNull
  public final ShapeTextView withdraw;

  /**
   * Null until setMoney runs, and getMoney returns the field directly.
   */
  @Bindable
  public MoneyEntity money;

  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * Arguments map to fields in declaration order, with the money prefix dropped, for example
   * moneyBg becomes background and moneyWithdraw becomes withdraw.
   */
  public ViewMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout moneyBanner, ShapeFrameLayout moneyBg, ImageView moneyCashBg,
      ConstraintLayout moneyLayout, ShapeFrameLayout moneyLine, MyStrokeTextView moneyNum,
      ConstraintLayout moneyNumLayout, TextView moneySymbol, TextView moneyTime, TextView moneyTip,
      ShapeTextView moneyTitle, ConstraintLayout moneyWallet, ImageView moneyWalletBg,
      ShapeTextView moneyWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = moneyBanner;
    this.background = moneyBg;
    this.cashBg = moneyCashBg;
    this.layout = moneyLayout;
    this.line = moneyLine;
    this.num = moneyNum;
    this.numLayout = moneyNumLayout;
    this.symbol = moneySymbol;
    this.time = moneyTime;
    this.tip = moneyTip;
    this.title = moneyTitle;
    this.wallet = moneyWallet;
    this.walletBg = moneyWalletBg;
    this.withdraw = moneyWithdraw;
  }

  public abstract void setMoney(@Nullable MoneyEntity money);

  @Nullable
  public MoneyEntity getMoney() {
    return money;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  @NonNull
  public static ViewMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot through with the default component, and when attachToRoot is
    // true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMoneyBinding>inflateInternal(inflater, R.layout.view_money, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned view itself.
    return ViewDataBinding.<ViewMoneyBinding>inflateInternal(inflater, R.layout.view_money, null, false, component);
  }

  public static ViewMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not a
    // ViewMoneyBinding.
    return (ViewMoneyBinding)bind(component, view, R.layout.view_money);
  }
}
