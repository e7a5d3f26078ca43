/*
 * Binds the loading_layout_new layout's loadingBg FrameLayout, loadingShow ImageView and
 * loadingTxt TextView under a RelativeLayout root. Inflate inflates the layout, attaches it to
 * parent only on request, and passes the root to bind. Bind finds loadingBg, loadingShow and
 * loading_txt in that order and throws, naming the first one missing. Callers reach the three
 * views through final fields set once at construction.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

/**
 * A view binding for views that use {@code R.layout.loading_layout_new} as their layout.
 */
public final class LoadingLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so a view of another class under loadingBg fails with ClassCastException
   * at lookup rather than later.
   */
  @NonNull
  public final FrameLayout loadingBg;

  @NonNull
  public final ImageView loadingShow;

  @NonNull
  public final TextView loadingTxt;

  private LoadingLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loadingBg, @NonNull ImageView loadingShow,
      @NonNull TextView loadingTxt) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingShow = loadingShow;
    this.loadingTxt = loadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the loading root rather than parent, so the cast in bind applies to the
    // layout's own root.
    View root = inflater.inflate(R.layout.loading_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadingBg;
      FrameLayout loadingBg = rootView.findViewById(id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingShow;
      ImageView loadingShow = rootView.findViewById(id);
      if (loadingShow == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = rootView.findViewById(id);
      if (loadingTxt == null) {
        break missingId;
      }

      // All three lookups must succeed to reach this line. A missing loading_txt leaves id at
      // R.id.loading_txt, and the two views already found are dropped.
      return new LoadingLayoutNewBinding((RelativeLayout) rootView, loadingBg, loadingShow,
          loadingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
