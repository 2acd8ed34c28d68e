/*
 * Holds typed references to the about screen's views from R.layout.activity_about, plus one
 * bindable click listener. Callers get an instance through inflate, which builds the view tree, or
 * through bind, which wraps an already inflated view. ActivityAboutBindingImpl then applies the
 * listener to the views.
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

import com.game.realmoneyplay.app.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final TextView aboutName;

  @NonNull
  public final TextView aboutPrivacy;

  @NonNull
  public final RelativeLayout aboutToolbar;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Read by the subclass when bindings run. Set it through setOnClickListener, since that call
   * also schedules the rebind.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Views arrive already found by the subclass, in this parameter order. The layout must contain
   * each one, as the fields are non-null.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutBack, ImageView aboutIcon, TextView aboutName, TextView aboutPrivacy,
      RelativeLayout aboutToolbar, TextView aboutVersion, LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBack = aboutBack;
    this.aboutIcon = aboutIcon;
    this.aboutName = aboutName;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutToolbar = aboutToolbar;
    this.aboutVersion = aboutVersion;
    this.statusLayout = statusLayout;
  }

  /**
   * Implemented by the subclass to store the listener and schedule a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component. No parent is passed, so the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, inflating activity_about and creating the matching binding type.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_about, using the default component.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
