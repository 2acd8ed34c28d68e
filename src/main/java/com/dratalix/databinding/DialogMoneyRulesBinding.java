/*
 * Holds typed references to the close image, content text and title text of the dialog_money_rules
 * layout, plus one bindable click listener. The static inflate and bind overloads pass this layout
 * id to the data binding base class, which creates the concrete subclass and fills the fields
 * through this constructor. The shorter overloads use DataBindingUtil's default component, and
 * setOnClickListener is left to the subclass.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

public abstract class DialogMoneyRulesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ruleClose;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final TextView ruleTitle;

  /**
   * Only the subclass setter writes this listener, and this class does not attach it to any view.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The subclass fills these by position. ruleContent and ruleTitle are both TextView, so swapping
   * those two parameters would still compile but would bind the wrong views.
   */
  public DialogMoneyRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moneyRulesClose, TextView moneyRulesContent, TextView moneyRulesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleClose = moneyRulesClose;
    this.ruleContent = moneyRulesContent;
    this.ruleTitle = moneyRulesTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogMoneyRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller gets the detached root to
    // place itself, for example as dialog content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoneyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoneyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyRulesBinding>inflateInternal(inflater, R.layout.dialog_money_rules, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMoneyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyRulesBinding>inflateInternal(inflater, R.layout.dialog_money_rules, null, false, component);
  }

  public static DialogMoneyRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoneyRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_money_rules layout.
    return (DialogMoneyRulesBinding)bind(component, view, R.layout.dialog_money_rules);
  }
}
