/*
 * Gives typed access to the activity_main layout, a TabLayout and a ViewPager2 under a
 * RelativeLayout root. The inflate overloads feed bind, which finds the two ids in order and
 * throws a NullPointerException naming whichever is missing first.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.anyebrowser.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the layout root; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vpMain;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tab,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root; attaching happens
    // through addView only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A break leaves id at the failed lookup, so with tab present and vp_main absent the error
    // names vp_main.
    missingId: {
      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when both
      // children exist.
      return new ActivityMainBinding((RelativeLayout) rootView, tab, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
