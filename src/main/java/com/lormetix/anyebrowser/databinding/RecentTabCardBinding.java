/*
 * Binds R.layout.recent_tab_card, whose root is a CardView, to nineteen typed descendants. Among
 * them are two RecyclerViews, an ATNativeView from com.anythink.nativead.api, and a WebView from
 * com.tencent.smtt.sdk rather than android.webkit. Both inflate overloads end in bind, which looks
 * up every ID in a fixed order and passes the results to the private constructor. The first absent
 * ID aborts binding with an exception naming it, so an instance only exists when all nineteen
 * views were found.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeView;
import com.tencent.smtt.sdk.WebView;
import com.lormetix.anyebrowser.R;

public final class RecentTabCardBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot returns it without callers casting.
   */
  @NonNull
  private final CardView rootView;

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
  public final LinearLayout lMian;

  @NonNull
  public final RelativeLayout lWeb;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView menuName;

  /**
   * Bound like any other field, so the layout must contain an ATNativeView under native_ad_view or
   * bind fails.
   */
  @NonNull
  public final ATNativeView nativeAdView;

  @NonNull
  public final ImageView recentContent;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tT;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  /**
   * This field holds com.tencent.smtt.sdk.WebView, so the layout must declare that class under
   * webView2; an android.webkit.WebView there would fail the cast in bind.
   */
  @NonNull
  public final WebView webView2;

  /**
   * Private so that bind is the only way to build an instance, after each argument has passed its
   * null check.
   */
  private RecentTabCardBinding(@NonNull CardView rootView, @NonNull ImageView bgImg,
      @NonNull RelativeLayout btnSelect, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull LinearLayout l3, @NonNull LinearLayout l4, @NonNull LinearLayout lMian,
      @NonNull RelativeLayout lWeb, @NonNull LinearLayout linearLayout, @NonNull TextView menuName,
      @NonNull ATNativeView nativeAdView, @NonNull ImageView recentContent,
      @NonNull RelativeLayout rlBg, @NonNull RecyclerView rvHot, @NonNull RecyclerView rvList,
      @NonNull TextView tT, @NonNull ImageView tabIcon, @NonNull TextView tabTitle,
      @NonNull WebView webView2) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.btnSelect = btnSelect;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.lMian = lMian;
    this.lWeb = lWeb;
    this.linearLayout = linearLayout;
    this.menuName = menuName;
    this.nativeAdView = nativeAdView;
    this.recentContent = recentContent;
    this.rlBg = rlBg;
    this.rvHot = rvHot;
    this.rvList = rvList;
    this.tT = tT;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentTabCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentTabCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent provide layout params, while the single addView below,
    // run only when the flag is set, does the attaching.
    View root = inflater.inflate(R.layout.recent_tab_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentTabCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a failure can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the missing ID; when every
    // lookup succeeds, the method returns from inside the block and the throw is never reached.
    missingId: {
      id = R.id.bgImg;
      // Checks stop at the first missing ID in this order, so when several views are absent only
      // the first one listed here is reported.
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

      id = R.id.l_mian;
      LinearLayout lMian = rootView.findViewById(id);
      if (lMian == null) {
        break missingId;
      }

      id = R.id.l_web;
      RelativeLayout lWeb = rootView.findViewById(id);
      if (lWeb == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // A view under native_ad_view that is not an ATNativeView throws ClassCastException at this
      // assignment rather than reaching the null check.
      ATNativeView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.recent_content;
      ImageView recentContent = rootView.findViewById(id);
      if (recentContent == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      // rvHot and rvList are bound as bare RecyclerViews; no adapter or layout manager is set
      // here.
      RecyclerView rvHot = rootView.findViewById(id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.t_t;
      TextView tT = rootView.findViewById(id);
      if (tT == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.webView2;
      // The generic result is cast to the Tencent WebView type, so the layout's class for this ID
      // has to match it.
      WebView webView2 = rootView.findViewById(id);
      if (webView2 == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout's root is another type.
      return new RecentTabCardBinding((CardView) rootView, bgImg, btnSelect, l1, l2, l3, l4, lMian,
          lWeb, linearLayout, menuName, nativeAdView, recentContent, rlBg, rvHot, rvList, tT,
          tabIcon, tabTitle, webView2);
    }
    // getResourceName maps the int ID to its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
