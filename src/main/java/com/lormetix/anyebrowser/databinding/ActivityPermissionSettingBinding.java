/*
 * Gives typed access to the activity_permission_setting layout: a back image, six ImageViews with
 * ids img_switch to img_switch6, a RelativeLayout, eighteen TextViews t1 to t18 and a title, all
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up all 27 child ids
 * one by one and throws a NullPointerException naming the first missing id. The object holds only
 * these references plus the root returned by getRoot.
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

public final class ActivityPermissionSettingBinding implements ViewBinding {
  /**
   * Private; callers reach the outer LinearLayout only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  /**
   * Each imgSwitch field is a separate ImageView found by its own id; no array or list groups
   * them, so code that touches all six must name each one.
   */
  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ImageView imgSwitch2;

  @NonNull
  public final ImageView imgSwitch3;

  @NonNull
  public final ImageView imgSwitch4;

  @NonNull
  public final ImageView imgSwitch5;

  @NonNull
  public final ImageView imgSwitch6;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * The TextView fields follow the string order of their ids, t1, then t10 to t18, then t2 to t9,
   * not numeric order; the constructor and bind use this same order.
   */
  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t10;

  @NonNull
  public final TextView t11;

  @NonNull
  public final TextView t12;

  @NonNull
  public final TextView t13;

  @NonNull
  public final TextView t14;

  @NonNull
  public final TextView t15;

  @NonNull
  public final TextView t16;

  @NonNull
  public final TextView t17;

  @NonNull
  public final TextView t18;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final TextView t6;

  @NonNull
  public final TextView t7;

  @NonNull
  public final TextView t8;

  @NonNull
  public final TextView t9;

  @NonNull
  public final TextView titleTv;

  /**
   * With 27 view arguments, position alone ties each view to its field: the TextViews arrive as
   * t1, t10 to t18, t2 to t9, and swapping two of them would still compile but bind the wrong
   * view.
   */
  private ActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull ImageView imgSwitch, @NonNull ImageView imgSwitch2,
      @NonNull ImageView imgSwitch3, @NonNull ImageView imgSwitch4, @NonNull ImageView imgSwitch5,
      @NonNull ImageView imgSwitch6, @NonNull RelativeLayout rl1, @NonNull TextView t1,
      @NonNull TextView t10, @NonNull TextView t11, @NonNull TextView t12, @NonNull TextView t13,
      @NonNull TextView t14, @NonNull TextView t15, @NonNull TextView t16, @NonNull TextView t17,
      @NonNull TextView t18, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4,
      @NonNull TextView t5, @NonNull TextView t6, @NonNull TextView t7, @NonNull TextView t8,
      @NonNull TextView t9, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.imgSwitch = imgSwitch;
    this.imgSwitch2 = imgSwitch2;
    this.imgSwitch3 = imgSwitch3;
    this.imgSwitch4 = imgSwitch4;
    this.imgSwitch5 = imgSwitch5;
    this.imgSwitch6 = imgSwitch6;
    this.rl1 = rl1;
    this.t1 = t1;
    this.t10 = t10;
    this.t11 = t11;
    this.t12 = t12;
    this.t13 = t13;
    this.t14 = t14;
    this.t15 = t15;
    this.t16 = t16;
    this.t17 = t17;
    this.t18 = t18;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.t7 = t7;
    this.t8 = t8;
    this.t9 = t9;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; a true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // For example, if every lookup up to t10 succeeds and t11 is missing, the block breaks with id
    // equal to R.id.t11, and the views already found are dropped.
    missingId: {
      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.img_switch2;
      ImageView imgSwitch2 = rootView.findViewById(id);
      if (imgSwitch2 == null) {
        break missingId;
      }

      id = R.id.img_switch3;
      ImageView imgSwitch3 = rootView.findViewById(id);
      if (imgSwitch3 == null) {
        break missingId;
      }

      id = R.id.img_switch4;
      ImageView imgSwitch4 = rootView.findViewById(id);
      if (imgSwitch4 == null) {
        break missingId;
      }

      id = R.id.img_switch5;
      ImageView imgSwitch5 = rootView.findViewById(id);
      if (imgSwitch5 == null) {
        break missingId;
      }

      id = R.id.img_switch6;
      ImageView imgSwitch6 = rootView.findViewById(id);
      if (imgSwitch6 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      // TextView lookups start here in the t1, t10 to t18, t2 to t9 order, so the first missing
      // TextView is chosen by that order, not by number: with t2 and t11 both absent, t11 is
      // named.
      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t10;
      TextView t10 = rootView.findViewById(id);
      if (t10 == null) {
        break missingId;
      }

      id = R.id.t11;
      TextView t11 = rootView.findViewById(id);
      if (t11 == null) {
        break missingId;
      }

      id = R.id.t12;
      TextView t12 = rootView.findViewById(id);
      if (t12 == null) {
        break missingId;
      }

      id = R.id.t13;
      TextView t13 = rootView.findViewById(id);
      if (t13 == null) {
        break missingId;
      }

      id = R.id.t14;
      TextView t14 = rootView.findViewById(id);
      if (t14 == null) {
        break missingId;
      }

      id = R.id.t15;
      TextView t15 = rootView.findViewById(id);
      if (t15 == null) {
        break missingId;
      }

      id = R.id.t16;
      TextView t16 = rootView.findViewById(id);
      if (t16 == null) {
        break missingId;
      }

      id = R.id.t17;
      TextView t17 = rootView.findViewById(id);
      if (t17 == null) {
        break missingId;
      }

      id = R.id.t18;
      TextView t18 = rootView.findViewById(id);
      if (t18 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = rootView.findViewById(id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = rootView.findViewById(id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = rootView.findViewById(id);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView t6 = rootView.findViewById(id);
      if (t6 == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView t7 = rootView.findViewById(id);
      if (t7 == null) {
        break missingId;
      }

      id = R.id.t8;
      TextView t8 = rootView.findViewById(id);
      if (t8 == null) {
        break missingId;
      }

      id = R.id.t9;
      TextView t9 = rootView.findViewById(id);
      if (t9 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order exactly; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityPermissionSettingBinding((LinearLayout) rootView, imageEditBack, imgSwitch,
          imgSwitch2, imgSwitch3, imgSwitch4, imgSwitch5, imgSwitch6, rl1, t1, t10, t11, t12, t13,
          t14, t15, t16, t17, t18, t2, t3, t4, t5, t6, t7, t8, t9, titleTv);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
