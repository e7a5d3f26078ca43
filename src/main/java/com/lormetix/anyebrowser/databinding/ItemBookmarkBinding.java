/*
 * Binds the item_bookmark layout's three ImageViews and two TextViews to public final fields. An
 * inflate call inflates the layout, attaches it to parent only when asked, and passes the root to
 * bind. Bind looks up et_img, img_url, jump_img, tv_name and tv_url in that order. It builds the
 * binding only if all five exist and otherwise throws, naming the first absent id. Instances never
 * change after construction, so a binding stays tied to the views it was built from.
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
 * A view binding for views that use {@code R.layout.item_bookmark} as their layout.
 */
public final class ItemBookmarkBinding implements ViewBinding {
  /**
   * This is the LinearLayout root. Bind casts the passed view to it, so the layout's root must be
   * a LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView etImg;

  @NonNull
  public final ImageView imgUrl;

  @NonNull
  public final ImageView jumpImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUrl;

  private ItemBookmarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView etImg,
      @NonNull ImageView imgUrl, @NonNull ImageView jumpImg, @NonNull TextView tvName,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.etImg = etImg;
    this.imgUrl = imgUrl;
    this.jumpImg = jumpImg;
    this.tvName = tvName;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_img;
      ImageView etImg = rootView.findViewById(id);
      if (etImg == null) {
        break missingId;
      }

      id = R.id.img_url;
      ImageView imgUrl = rootView.findViewById(id);
      if (imgUrl == null) {
        break missingId;
      }

      id = R.id.jump_img;
      ImageView jumpImg = rootView.findViewById(id);
      if (jumpImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // This line is reached only after all five lookups return non-null. If tv_url alone is
      // missing, the four views already found are discarded and id is left as R.id.tv_url for the
      // message.
      return new ItemBookmarkBinding((LinearLayout) rootView, etImg, imgUrl, jumpImg, tvName, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
