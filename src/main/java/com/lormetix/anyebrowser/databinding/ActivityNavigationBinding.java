/*
 * Gives typed access to the activity_navigation layout: a back image, a header RelativeLayout, a
 * RecyclerView and a title TextView under a RelativeLayout root. Both inflate overloads end in
 * bind, which checks the four ids in a fixed order. It throws a NullPointerException naming the
 * first one not found, so a partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final RelativeLayout imageEditHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; only bind calls it, and only once all four views are non-null.
   */
  private ActivityNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull RelativeLayout imageEditHeader,
      @NonNull RecyclerView rv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.imageEditHeader = imageEditHeader;
    this.rv = rv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout's own root; the parent,
    // when given, only supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order; a break leaves id at the failing lookup, so with image_edit_back
    // and imageEditHeader found but rv absent, the error names rv.
    missingId: {
      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.imageEditHeader;
      RelativeLayout imageEditHeader = rootView.findViewById(id);
      if (imageEditHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityNavigationBinding((RelativeLayout) rootView, imageEditBack,
          imageEditHeader, rv, titleTv);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // read off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
