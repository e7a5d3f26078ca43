/*
 * Binds the splash_activity layout to typed fields. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up four LinearLayout children by ID and
 * keeps them with the root cast to FrameLayout. The layout must contain all four IDs, or bind
 * throws a NullPointerException naming the first one it can't find, and its root must be a
 * FrameLayout, or the cast fails.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout splashAdShow;

  @NonNull
  public final LinearLayout splashLoadingBg;

  @NonNull
  public final LinearLayout splashLoadingLlBg;

  @NonNull
  public final LinearLayout splashLoadingLlLine;

  private SplashActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout splashAdShow,
      @NonNull LinearLayout splashLoadingBg, @NonNull LinearLayout splashLoadingLlBg,
      @NonNull LinearLayout splashLoadingLlLine) {
    this.rootView = rootView;
    this.splashAdShow = splashAdShow;
    this.splashLoadingBg = splashLoadingBg;
    this.splashLoadingLlBg = splashLoadingLlBg;
    this.splashLoadingLlLine = splashLoadingLlLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have no parent to resolve against, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach always false makes inflate return the layout's root rather than the
    // parent, which bind needs. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // missing. For example, if splash_loading_bg is absent, the three later lookups never run.
    missingId: {
      id = R.id.splash_ad_show;
      LinearLayout splashAdShow = rootView.findViewById(id);
      if (splashAdShow == null) {
        break missingId;
      }

      id = R.id.splash_loading_bg;
      LinearLayout splashLoadingBg = rootView.findViewById(id);
      if (splashLoadingBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_bg;
      LinearLayout splashLoadingLlBg = rootView.findViewById(id);
      if (splashLoadingLlBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_line;
      LinearLayout splashLoadingLlLine = rootView.findViewById(id);
      if (splashLoadingLlLine == null) {
        break missingId;
      }

      return new SplashActivityBinding((FrameLayout) rootView, splashAdShow, splashLoadingBg,
          splashLoadingLlBg, splashLoadingLlLine);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
