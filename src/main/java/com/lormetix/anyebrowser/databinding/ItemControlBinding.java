/*
 * Binds the item_control layout's controlImg, controlName, delImg and moreImg views and its rlDel
 * container, all under a RelativeLayout root. Both overloads go through the two-argument inflate,
 * which attaches by hand when asked and ends in bind. Bind checks control_img, control_name,
 * del_img, more_img and rl_del in that order and throws if any is absent. rlDel is a
 * RelativeLayout found by id inside the root and is separate from the root itself.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

/**
 * A view binding for views that use {@code R.layout.item_control} as their layout.
 */
public final class ItemControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView controlImg;

  @NonNull
  public final TextView controlName;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final ImageView moreImg;

  /**
   * A nested RelativeLayout found by rl_del, distinct from rootView. It is typed as
   * RelativeLayout, so a view of another class under this id fails with ClassCastException at
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlDel;

  private ItemControlBinding(@NonNull RelativeLayout rootView, @NonNull ImageView controlImg,
      @NonNull TextView controlName, @NonNull ImageView delImg, @NonNull ImageView moreImg,
      @NonNull RelativeLayout rlDel) {
    this.rootView = rootView;
    this.controlImg = controlImg;
    this.controlName = controlName;
    this.delImg = delImg;
    this.moreImg = moreImg;
    this.rlDel = rlDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before calling findViewById, so a break leaves id on the view that
    // was missing. For example, a missing del_img breaks after two successful finds with id equal
    // to R.id.del_img.
    missingId: {
      id = R.id.control_img;
      ImageView controlImg = rootView.findViewById(id);
      if (controlImg == null) {
        break missingId;
      }

      id = R.id.control_name;
      TextView controlName = rootView.findViewById(id);
      if (controlName == null) {
        break missingId;
      }

      id = R.id.del_img;
      ImageView delImg = rootView.findViewById(id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.more_img;
      ImageView moreImg = rootView.findViewById(id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
        break missingId;
      }

      return new ItemControlBinding((RelativeLayout) rootView, controlImg, controlName, delImg,
          moreImg, rlDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
