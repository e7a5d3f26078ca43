/*
 * Declares the typed holder for the activity_window layout: add, back and del buttons, an Overview
 * list, and one bindable presenter variable. The static inflate and bind overloads all route
 * through ViewDataBinding's internal helpers, using the default binding component when none is
 * given, and return the concrete binding for the layout. setPresenter is abstract so that the
 * implementing subclass can store the presenter, mark the binding dirty and rebind the listeners.
 * getPresenter simply reads the stored field.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.myCommon.morewindowApp.appPresenter.AppReviewViewPresenter;
import com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.views.Overview;

public abstract class ActivityWindowBinding extends ViewDataBinding {
  @NonNull
  public final Button add;

  @NonNull
  public final Button back;

  @NonNull
  public final Button del;

  @NonNull
  public final Overview recentList;

  /**
   * Null until setPresenter is called; getPresenter returns it unchanged, so callers must handle
   * null.
   */
  @Bindable
  protected AppReviewViewPresenter mPresenter;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 0 because it observes none.
   */
  protected ActivityWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button add, Button back, Button del, Overview recentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.back = back;
    this.del = del;
    this.recentList = recentList;
  }

  public abstract void setPresenter(@Nullable AppReviewViewPresenter Presenter);

  @Nullable
  public AppReviewViewPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is handed straight to the inflater, so
    // attaching happens inside inflateInternal.
    return ViewDataBinding.<ActivityWindowBinding>inflateInternal(inflater, R.layout.activity_window, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityWindowBinding>inflateInternal(inflater, R.layout.activity_window, null, false, component);
  }

  public static ActivityWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding that is cast here; the view must be the root of an
    // activity_window layout for the cast to hold.
    return (ActivityWindowBinding)bind(component, view, R.layout.activity_window);
  }
}
