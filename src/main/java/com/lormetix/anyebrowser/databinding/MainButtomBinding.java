/*
 * Binds the main_buttom layout under a LinearLayout root. The layout has three groups named home,
 * menu and tip, and each group has an ImageView, a RelativeLayout and a TextView. Inflate inflates
 * the layout without attaching, attaches by hand on request, and calls bind. Bind checks nine ids:
 * the three images first, then the three RelativeLayouts, then the three TextViews. It constructs
 * the binding only when every id is found. The fields are final and set once, so a binding always
 * points at the views of one inflated bar.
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

import com.lormetix.anyebrowser.R;

/**
 * A view binding for views that use {@code R.layout.main_buttom} as their layout.
 */
public final class MainButtomBinding implements ViewBinding {
  /**
   * This is the root of the bar. Bind casts the passed view to LinearLayout, so a different root
   * type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgTip;

  /**
   * Found by rl_home. It is typed as RelativeLayout, so the layout must declare that class or a
   * subclass under this id.
   */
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

  private MainButtomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHome,
      @NonNull ImageView imgMenu, @NonNull ImageView imgTip, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlMenu, @NonNull RelativeLayout rlTip, @NonNull TextView tvHome,
      @NonNull TextView tvMenu, @NonNull TextView tvTip) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainButtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the bar's root rather than parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.main_buttom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainButtomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order the fields are declared. For example, with rl_tip and tv_home both
    // missing, id ends at R.id.rl_tip after five successful finds, and tv_home is never searched.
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

      return new MainButtomBinding((LinearLayout) rootView, imgHome, imgMenu, imgTip, rlHome,
          rlMenu, rlTip, tvHome, tvMenu, tvTip);
    }
    // id here is always one of the nine checked ids, namely the one whose lookup failed. Its
    // resource name makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
