/*
 * Binds R.layout.pop_mune, whose root is a LinearLayout, to twelve typed descendants: four
 * RelativeLayouts, four ImageViews and four TextViews. Both inflate overloads lead to bind, which
 * finds each child by ID and passes them with the root to the private constructor. If any child is
 * missing, binding aborts with an exception naming that resource, so every public field is
 * non-null once an instance exists.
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

public final class PopMuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addBookmark;

  @NonNull
  public final RelativeLayout bookmark;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgRef;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final RelativeLayout ref;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvRef;

  @NonNull
  public final TextView tvTip;

  /**
   * Kept private so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private PopMuneBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addBookmark,
      @NonNull RelativeLayout bookmark, @NonNull RelativeLayout history,
      @NonNull ImageView imgHome, @NonNull ImageView imgMenu, @NonNull ImageView imgRef,
      @NonNull ImageView imgTip, @NonNull RelativeLayout ref, @NonNull TextView tvHome,
      @NonNull TextView tvMenu, @NonNull TextView tvRef, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.addBookmark = addBookmark;
    this.bookmark = bookmark;
    this.history = history;
    this.imgHome = imgHome;
    this.imgMenu = imgMenu;
    this.imgRef = imgRef;
    this.imgTip = imgTip;
    this.ref = ref;
    this.tvHome = tvHome;
    this.tvMenu = tvMenu;
    this.tvRef = tvRef;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the bound root typed as LinearLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static PopMuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMuneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the flag decides the single addView, so the
    // view is never attached twice.
    View root = inflater.inflate(R.layout.pop_mune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMuneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a failure can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found; a full pass returns from inside the block and never reaches the error path.
    missingId: {
      id = R.id.add_bookmark;
      // findViewById searches the whole tree under rootView, and its generic result is cast to
      // RelativeLayout, so a view of another type under this ID throws ClassCastException here
      // instead of failing the null check.
      RelativeLayout addBookmark = rootView.findViewById(id);
      if (addBookmark == null) {
        break missingId;
      }

      id = R.id.bookmark;
      RelativeLayout bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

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

      id = R.id.img_ref;
      ImageView imgRef = rootView.findViewById(id);
      if (imgRef == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.ref;
      RelativeLayout ref = rootView.findViewById(id);
      if (ref == null) {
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

      id = R.id.tv_ref;
      TextView tvRef = rootView.findViewById(id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new PopMuneBinding((LinearLayout) rootView, addBookmark, bookmark, history, imgHome,
          imgMenu, imgRef, imgTip, ref, tvHome, tvMenu, tvRef, tvTip);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
