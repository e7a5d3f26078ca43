/*
 * Binds the item_all_brand layout, whose only required child is the brand_name TextView under a
 * RelativeLayout root, to a typed object. The inflate overloads inflate the layout without
 * attaching, attach by hand when asked, and pass the root to bind. Bind builds the binding once
 * brand_name is found.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

/**
 * A view binding for views that use {@code R.layout.item_all_brand} as their layout.
 */
public final class ItemAllBrandBinding implements ViewBinding {
  /**
   * This is the root of the inflated item. Bind casts the passed view to RelativeLayout, so
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandName;

  private ItemAllBrandBinding(@NonNull RelativeLayout rootView, @NonNull TextView brandName) {
    this.rootView = rootView;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the item root rather than parent;
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_all_brand, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllBrandBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.brand_name;
      TextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      return new ItemAllBrandBinding((RelativeLayout) rootView, brandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
