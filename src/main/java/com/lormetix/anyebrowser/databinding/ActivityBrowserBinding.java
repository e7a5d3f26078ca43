/*
 * Binds the activity_browser layout to typed fields: three image, layout and text triples named
 * home, menu and tip, plus a WebView. inflate builds the tree and hands it to bind, and bind can
 * also wrap a tree inflated elsewhere. A missing view stops binding with an exception instead of
 * leaving a null field.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;
import com.lormetix.anyebrowser.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvTip;

  /**
   * This WebView comes from the imported smtt SDK, not android.webkit.
   */
  @NonNull
  public final WebView webView2;

  /**
   * Only bind calls this constructor, once every view has been found, so every public field is
   * non-null.
   */
  private ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHome,
      @NonNull ImageView imgMenu, @NonNull ImageView imgTip, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlMenu, @NonNull RelativeLayout rlTip, @NonNull TextView tvHome,
      @NonNull TextView tvMenu, @NonNull TextView tvTip, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.imgHome = imgHome;
    this.imgMenu = imgMenu;
    this.imgTip = imgTip;
    this.rlHome = rlHome;
    this.rlMenu = rlMenu;
    this.rlTip = rlTip;
    this.tvHome = tvHome;
    this.tvMenu = tvMenu;
    this.tvTip = tvTip;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only added afterwards, so bind sees the same tree
    // either way. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Views are checked in field order, so when several are missing the first in that order is
    // reported. id is set before each lookup so that it holds the failing id after a break.
    missingId: {
      id = R.id.img_home;
      ImageView imgHome = rootView.findViewById(id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = rootView.findViewById(id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = rootView.findViewById(id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = rootView.findViewById(id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = rootView.findViewById(id);
      if (webView2 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityBrowserBinding((LinearLayout) rootView, imgHome, imgMenu, imgTip, rlHome,
          rlMenu, rlTip, tvHome, tvMenu, tvTip, webView2);
    }
    // getResourceName gives the "package:type/name" form of the missing id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
