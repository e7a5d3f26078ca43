/*
 * Binds the item_history layout's historyName TextView and its two ImageViews, imgDel and imgUrl,
 * under a LinearLayout root. Inflate inflates the layout without attaching and adds the root to
 * parent only when asked. Bind then finds history_name, img_del and img_url in that order. It
 * constructs the binding only if all three are present and otherwise throws with the name of the
 * first missing id.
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
 * A view binding for views that use {@code R.layout.item_history} as their layout.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyName;

  @NonNull
  public final ImageView imgDel;

  /**
   * Found by img_url, the same id name that ItemBookmarkBinding looks up. Each binding searches
   * only its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final ImageView imgUrl;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView historyName,
      @NonNull ImageView imgDel, @NonNull ImageView imgUrl) {
    this.rootView = rootView;
    this.historyName = historyName;
    this.imgDel = imgDel;
    this.imgUrl = imgUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the item root instead of parent; parent, if given, supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.history_name;
      TextView historyName = rootView.findViewById(id);
      if (historyName == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_url;
      ImageView imgUrl = rootView.findViewById(id);
      if (imgUrl == null) {
        break missingId;
      }

      // Cast to LinearLayout; passing a root of another type raises ClassCastException here, after
      // all three lookups have succeeded.
      return new ItemHistoryBinding((LinearLayout) rootView, historyName, imgDel, imgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
