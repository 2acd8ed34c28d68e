/*
 * Gives typed access to the back button, title, toolbar and WebView of activity_webview, plus a
 * bindable click listener. The inflate overloads lead to ViewDataBinding.inflateInternal with
 * R.layout.activity_webview, and the bind overloads cast what ViewDataBinding.bind builds for an
 * existing view; overloads without a component use DataBindingUtil.getDefaultComponent(). Storing
 * the listener and attaching it is left to the subclass's setOnClickListener.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

/**
 * Holds the toolbar and the web view of activity_webview. The click listener goes to the back
 * button.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView webviewBack;

  @NonNull
  public final TextView webviewTitle;

  @NonNull
  public final RelativeLayout webviewToolbar;

  @NonNull
  public final WebView webviewWeb;

  /**
   * Holds the listener the subclass's setter last received; getOnClickListener returns it as is.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Each view is assigned once into a final field, in the order the subclass takes them from its
   * bindings array.
   */
  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView webviewBack, TextView webviewTitle, RelativeLayout webviewToolbar, WebView webviewWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewBack = webviewBack;
    this.webviewTitle = webviewTitle;
    this.webviewToolbar = webviewToolbar;
    this.webviewWeb = webviewWeb;
  }

  /**
   * Abstract so the subclass can both store the listener and request the rebind that sets it on
   * webviewBack.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the view is inflated without a parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_webview and returns the binding built for it with the given component.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  /**
   * This uses the default component. The view must be the root of activity_webview.
   */
  public static ActivityWebviewBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds when called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view; the cast holds only when the
    // view came from activity_webview.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
