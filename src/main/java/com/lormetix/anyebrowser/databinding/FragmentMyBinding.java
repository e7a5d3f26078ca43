/*
 * Provides typed access to twelve child views of the fragment_my layout, whose root is a
 * LinearLayout. Both inflate variants inflate R.layout.fragment_my and forward the tree to bind.
 * bind looks up each id in a fixed order and builds the final holder only when all twelve are
 * found. If one is missing, it throws a NullPointerException naming the first missing resource, so
 * callers never receive a partially bound instance.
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

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final LinearLayout llBb;

  @NonNull
  public final LinearLayout llFk;

  @NonNull
  public final LinearLayout llSq;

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

  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEditBack,
      @NonNull ImageView imgSwitch, @NonNull TextView ipName, @NonNull LinearLayout llBb,
      @NonNull LinearLayout llFk, @NonNull LinearLayout llSq, @NonNull LinearLayout llYh,
      @NonNull LinearLayout llZc, @NonNull LinearLayout llZx, @NonNull RelativeLayout rl1,
      @NonNull TextView titleTv, @NonNull TextView tvBuild) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.imgSwitch = imgSwitch;
    this.ipName = ipName;
    this.llBb = llBb;
    this.llFk = llFk;
    this.llSq = llSq;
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
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller places getRoot into a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the explicit addView below rather than by the inflater; parent, if
    // given, supplies layout params for the root and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Assigned just before each findViewById so the error path can name the lookup that returned
    // null.
    int id;
    missingId: {
      id = R.id.image_edit_back;
      // Each lookup searches the root and all descendants; because the type is inferred from the
      // local variable, a view of the wrong class under this id fails with ClassCastException
      // rather than the missing-id error.
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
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

      id = R.id.ll_sq;
      LinearLayout llSq = rootView.findViewById(id);
      if (llSq == null) {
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

      // Constructed only after all twelve lookups succeed; the root cast to LinearLayout comes
      // last and throws ClassCastException for any other root type.
      return new FragmentMyBinding((LinearLayout) rootView, imageEditBack, imgSwitch, ipName, llBb,
          llFk, llSq, llYh, llZc, llZx, rl1, titleTv, tvBuild);
    }
    // For example, if ll_yh is missing, the first six lookups pass, id ends as R.id.ll_yh, and
    // getResourceName supplies the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
