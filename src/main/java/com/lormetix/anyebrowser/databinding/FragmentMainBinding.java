/*
 * Binds the fragment_main layout, which has a LinearLayout root, to fourteen typed child
 * references. These include three RecyclerViews, a SwipeRefreshLayout and an ATNativeView. inflate
 * creates the tree from R.layout.fragment_main and delegates to bind. bind finds each child by id
 * in declaration order and constructs the holder only if none is null. The first missing id is
 * reported by resource name in a NullPointerException, so a returned binding never holds a null
 * view.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeView;
import com.lormetix.anyebrowser.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final RelativeLayout btnSelect;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final LinearLayout l4;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final ATNativeView nativeAdView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvList111;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tT;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImg,
      @NonNull RelativeLayout btnSelect, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull LinearLayout l3, @NonNull LinearLayout l4, @NonNull TextView menuName,
      @NonNull ATNativeView nativeAdView, @NonNull RelativeLayout rlBg, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvList111,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tT) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.btnSelect = btnSelect;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.menuName = menuName;
    this.nativeAdView = nativeAdView;
    this.rlBg = rlBg;
    this.rvHot = rvHot;
    this.rvList = rvList;
    this.rvList111 = rvList111;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tT = tT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is created without a parent and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the addView call below decides attachment; passing the parent
    // still lets the root get layout params from it, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; when a lookup returns null, control breaks to the error
    // code with this still set to the failing id.
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.btn_select;
      RelativeLayout btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayout l4 = rootView.findViewById(id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // The view found for native_ad_view must be an ATNativeView or a subclass; any other view
      // class under that id throws ClassCastException at this assignment rather than reaching the
      // missing-id message.
      ATNativeView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = rootView.findViewById(id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_list111;
      RecyclerView rvList111 = rootView.findViewById(id);
      if (rvList111 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The swipe_refresh_layout id must resolve to a SwipeRefreshLayout; it can sit anywhere in
      // the tree, since findViewById searches descendants as well as the root.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t_t;
      TextView tT = rootView.findViewById(id);
      if (tT == null) {
        break missingId;
      }

      // Only reached when all fourteen checks passed; the root is cast to LinearLayout here, so a
      // root of another type fails at this point.
      return new FragmentMainBinding((LinearLayout) rootView, bgImg, btnSelect, l1, l2, l3, l4,
          menuName, nativeAdView, rlBg, rvHot, rvList, rvList111, swipeRefreshLayout, tT);
    }
    // For example, if l3 is absent, the lookups for bgImg, btn_select, l1 and l2 succeed, the
    // break leaves id at R.id.l3, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
