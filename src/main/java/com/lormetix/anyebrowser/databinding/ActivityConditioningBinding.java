/*
 * Binds the activity_conditioning layout to typed fields: temperature texts, five air images, ok
 * and fail buttons, a switch image, back and title views, and several container layouts. inflate
 * builds the tree and passes it to bind, and bind can also wrap an existing tree. bind checks all
 * 19 child views and throws naming the first one missing, so a constructed binding never holds a
 * null field.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class ActivityConditioningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTemperature;

  @NonNull
  public final ImageView air1;

  @NonNull
  public final ImageView air2;

  @NonNull
  public final ImageView air3;

  @NonNull
  public final ImageView air4;

  @NonNull
  public final ImageView air5;

  @NonNull
  public final TextView brandName;

  /**
   * fail and ok are the only Button fields, so they are the ones that take click handling as
   * buttons rather than as images or texts.
   */
  @NonNull
  public final Button fail;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final ImageView imgSwitch;

  /**
   * ll7 is a LinearLayout child, separate from the root, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final Button ok;

  @NonNull
  public final RelativeLayout rLy;

  @NonNull
  public final TextView reduceTemperature;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView wendu;

  /**
   * Private, and reached only from bind after every lookup has succeeded. The arguments follow the
   * field order, so adding a view to the layout means updating the fields, this parameter list and
   * bind together.
   */
  private ActivityConditioningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTemperature, @NonNull ImageView air1, @NonNull ImageView air2,
      @NonNull ImageView air3, @NonNull ImageView air4, @NonNull ImageView air5,
      @NonNull TextView brandName, @NonNull Button fail, @NonNull ImageView imageEditBack,
      @NonNull ImageView imgSwitch, @NonNull LinearLayout ll7, @NonNull Button ok,
      @NonNull RelativeLayout rLy, @NonNull TextView reduceTemperature,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl6, @NonNull TextView title,
      @NonNull TextView titleTv, @NonNull TextView wendu) {
    this.rootView = rootView;
    this.addTemperature = addTemperature;
    this.air1 = air1;
    this.air2 = air2;
    this.air3 = air3;
    this.air4 = air4;
    this.air5 = air5;
    this.brandName = brandName;
    this.fail = fail;
    this.imageEditBack = imageEditBack;
    this.imgSwitch = imgSwitch;
    this.ll7 = ll7;
    this.ok = ok;
    this.rLy = rLy;
    this.reduceTemperature = reduceTemperature;
    this.rl1 = rl1;
    this.rl6 = rl6;
    this.title = title;
    this.titleTv = titleTv;
    this.wendu = wendu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditioningBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only added afterwards, so bind sees the same tree
    // either way. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_conditioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditioningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the same order as the fields, so when several views are missing the first in
    // that order is reported. id is set before each lookup so that it holds the failing id after a
    // break.
    missingId: {
      id = R.id.add_temperature;
      TextView addTemperature = rootView.findViewById(id);
      if (addTemperature == null) {
        break missingId;
      }

      id = R.id.air1;
      ImageView air1 = rootView.findViewById(id);
      if (air1 == null) {
        break missingId;
      }

      id = R.id.air2;
      ImageView air2 = rootView.findViewById(id);
      if (air2 == null) {
        break missingId;
      }

      id = R.id.air3;
      ImageView air3 = rootView.findViewById(id);
      if (air3 == null) {
        break missingId;
      }

      id = R.id.air4;
      ImageView air4 = rootView.findViewById(id);
      if (air4 == null) {
        break missingId;
      }

      id = R.id.air5;
      ImageView air5 = rootView.findViewById(id);
      if (air5 == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.fail;
      Button fail = rootView.findViewById(id);
      if (fail == null) {
        break missingId;
      }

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

      id = R.id.ll7;
      LinearLayout ll7 = rootView.findViewById(id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.r_ly;
      RelativeLayout rLy = rootView.findViewById(id);
      if (rLy == null) {
        break missingId;
      }

      id = R.id.reduce_temperature;
      TextView reduceTemperature = rootView.findViewById(id);
      if (reduceTemperature == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = rootView.findViewById(id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wendu;
      TextView wendu = rootView.findViewById(id);
      if (wendu == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityConditioningBinding((LinearLayout) rootView, addTemperature, air1, air2,
          air3, air4, air5, brandName, fail, imageEditBack, imgSwitch, ll7, ok, rLy,
          reduceTemperature, rl1, rl6, title, titleTv, wendu);
    }
    // getResourceName gives the "package:type/name" form of the missing id, so the exception names
    // the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
