/*
 * Gives typed access to the views of the activity_setting layout, whose root is a LinearLayout.
 * The inflate overloads build that layout, attach it to a parent on request and hand the root to
 * bind. bind checks ten required views one by one and builds the holder only after all of them are
 * found. If one is missing, it throws with the resource name of the first view it cannot find. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills every public field before construction, so each holds a view from this root's tree
   * and is never null.
   */
  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final LinearLayout llBb;

  @NonNull
  public final LinearLayout llFk;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llZc;

  @NonNull
  public final LinearLayout llZx;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBuild;

  /**
   * The constructor is private, so bind, which has already checked each argument, is the only
   * caller.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull TextView ipName, @NonNull LinearLayout llBb,
      @NonNull LinearLayout llFk, @NonNull LinearLayout llYh, @NonNull LinearLayout llZc,
      @NonNull LinearLayout llZx, @NonNull RelativeLayout rl1, @NonNull TextView titleTv,
      @NonNull TextView tvBuild) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.ipName = ipName;
    this.llBb = llBb;
    this.llFk = llFk;
    this.llYh = llYh;
    this.llZc = llZc;
    this.llZx = llZx;
    this.rl1 = rl1;
    this.titleTv = titleTv;
    this.tvBuild = tvBuild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root gets no layout params derived from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the inflated root and not the parent.
    // Attaching happens separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing aborts with its ID.
    int id;
    missingId: {
      // R.id.image_edit_back, rl1 and title_tv are app-wide constants that the other bindings also
      // look up. Each search is limited to rootView's own tree, so there is no collision.
      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.ip_name;
      TextView ipName = rootView.findViewById(id);
      if (ipName == null) {
        break missingId;
      }

      id = R.id.ll_bb;
      LinearLayout llBb = rootView.findViewById(id);
      if (llBb == null) {
        break missingId;
      }

      id = R.id.ll_fk;
      LinearLayout llFk = rootView.findViewById(id);
      if (llFk == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = rootView.findViewById(id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_zc;
      LinearLayout llZc = rootView.findViewById(id);
      if (llZc == null) {
        break missingId;
      }

      id = R.id.ll_zx;
      LinearLayout llZx = rootView.findViewById(id);
      if (llZx == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = rootView.findViewById(id);
      if (tvBuild == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, imageEditBack, ipName, llBb, llFk,
          llYh, llZc, llZx, rl1, titleTv, tvBuild);
    }
    // id still holds the constant set just before the failed lookup. For example, a missing ll_zc
    // gives a message ending in id/ll_zc, because getResourceName returns the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
