/*
 * Binds the item_menu layout's bottomName and centerName TextViews and its menuImg ImageView under
 * a LinearLayout root. Inflate produces the root and attaches it by hand only when attachToParent
 * is true. Bind finds bottom_name, center_name and menuImg in that order and builds the binding
 * only when all three exist. The fields are final, so one binding serves one inflated item.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

/**
 * A view binding for views that use {@code R.layout.item_menu} as their layout.
 */
public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomName;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final ImageView menuImg;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomName,
      @NonNull TextView centerName, @NonNull ImageView menuImg) {
    this.rootView = rootView;
    this.bottomName = bottomName;
    this.centerName = centerName;
    this.menuImg = menuImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root stays unattached and gets no layout params from a
    // container. The caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_name;
      TextView bottomName = rootView.findViewById(id);
      if (bottomName == null) {
        break missingId;
      }

      id = R.id.center_name;
      TextView centerName = rootView.findViewById(id);
      if (centerName == null) {
        break missingId;
      }

      // If both center_name and menuImg were missing, only center_name would be reported, because
      // the checks stop at the first absent view.
      id = R.id.menuImg;
      ImageView menuImg = rootView.findViewById(id);
      if (menuImg == null) {
        break missingId;
      }

      return new ItemMenuBinding((LinearLayout) rootView, bottomName, centerName, menuImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
