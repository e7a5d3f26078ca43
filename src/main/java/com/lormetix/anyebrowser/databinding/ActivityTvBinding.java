/*
 * Gives typed access to the twenty-two required views of the activity_tv layout, whose root is a
 * LinearLayout. Callers use inflate to build the layout from a LayoutInflater, optionally
 * attaching it to a parent, and inflate then passes the root to bind. bind looks up each view by
 * ID in a fixed order and calls the private constructor only after every lookup has succeeded. It
 * throws on the first missing ID, so a half-filled binding never exists. getRoot returns the root
 * that was given to bind.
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

public final class ActivityTvBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot. It is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are set once from bind's lookups and are non-null for the binding's whole
   * lifetime.
   */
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
  public final ImageView air6;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final ImageView imgBelow;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final ImageView muteSound;

  @NonNull
  public final ImageView pdAdd;

  @NonNull
  public final ImageView pdBelow;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl8;

  @NonNull
  public final RelativeLayout rl9;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final ImageView volumeAdd;

  @NonNull
  public final ImageView volumeBelow;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind supplies
   * only views it has already found.
   */
  private ActivityTvBinding(@NonNull LinearLayout rootView, @NonNull ImageView air1,
      @NonNull ImageView air2, @NonNull ImageView air3, @NonNull ImageView air4,
      @NonNull ImageView air5, @NonNull ImageView air6, @NonNull ImageView imageEditBack,
      @NonNull ImageView imgBelow, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ImageView imgTop, @NonNull LinearLayout ll7, @NonNull ImageView muteSound,
      @NonNull ImageView pdAdd, @NonNull ImageView pdBelow, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl8, @NonNull RelativeLayout rl9, @NonNull TextView titleTv,
      @NonNull TextView tvOk, @NonNull ImageView volumeAdd, @NonNull ImageView volumeBelow) {
    this.rootView = rootView;
    this.air1 = air1;
    this.air2 = air2;
    this.air3 = air3;
    this.air4 = air4;
    this.air5 = air5;
    this.air6 = air6;
    this.imageEditBack = imageEditBack;
    this.imgBelow = imgBelow;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgTop = imgTop;
    this.ll7 = ll7;
    this.muteSound = muteSound;
    this.pdAdd = pdAdd;
    this.pdBelow = pdBelow;
    this.rl1 = rl1;
    this.rl8 = rl8;
    this.rl9 = rl9;
    this.titleTv = titleTv;
    this.tvOk = tvOk;
    this.volumeAdd = volumeAdd;
    this.volumeBelow = volumeBelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no LayoutParams from a parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that it returns the layout root.
    // attachToParent=true then adds that root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing aborts with its ID.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. A view of the
    // wrong type throws ClassCastException at its assignment instead.
    missingId: {
      // The checks follow alphabetical order of ID name, from air1 to volume_below. When several
      // views are missing, only the first one in this order is reported. For example, if both air3
      // and tv_ok are absent, air3 is reported.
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

      id = R.id.air6;
      ImageView air6 = rootView.findViewById(id);
      if (air6 == null) {
        break missingId;
      }

      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.img_below;
      ImageView imgBelow = rootView.findViewById(id);
      if (imgBelow == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = rootView.findViewById(id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.mute_sound;
      ImageView muteSound = rootView.findViewById(id);
      if (muteSound == null) {
        break missingId;
      }

      id = R.id.pd_add;
      ImageView pdAdd = rootView.findViewById(id);
      if (pdAdd == null) {
        break missingId;
      }

      id = R.id.pd_below;
      ImageView pdBelow = rootView.findViewById(id);
      if (pdBelow == null) {
        break missingId;
      }

      // rl1, title_tv and image_edit_back are app-wide ID constants that the other bindings also
      // use. The lookup only searches this root's subtree, so the same ID in another layout is
      // never matched.
      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl8;
      RelativeLayout rl8 = rootView.findViewById(id);
      if (rl8 == null) {
        break missingId;
      }

      id = R.id.rl9;
      RelativeLayout rl9 = rootView.findViewById(id);
      if (rl9 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.volume_add;
      ImageView volumeAdd = rootView.findViewById(id);
      if (volumeAdd == null) {
        break missingId;
      }

      id = R.id.volume_below;
      ImageView volumeBelow = rootView.findViewById(id);
      if (volumeBelow == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityTvBinding((LinearLayout) rootView, air1, air2, air3, air4, air5, air6,
          imageEditBack, imgBelow, imgLeft, imgRight, imgTop, ll7, muteSound, pdAdd, pdBelow, rl1,
          rl8, rl9, titleTv, tvOk, volumeAdd, volumeBelow);
    }
    // The break leaves id set to the failing lookup's constant, and getResourceName turns it into
    // a package:type/entry name. For example, a missing volume_below gives a message ending in
    // id/volume_below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this unchecked exception and never in a null binding, and the
    // exception passes through both inflate overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
