/*
 * Wraps the LinearLayout root of R.layout.manual_junk_layout_093 and exposes nothing but that
 * root. Inflation flows from either inflate overload into bind, which alone creates instances
 * through the private constructor.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class ManualJunkLayout093Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ManualJunkLayout093Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualJunkLayout093Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualJunkLayout093Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; whether the view joins it is left to the
    // flag and the single addView below.
    View root = inflater.inflate(R.layout.manual_junk_layout_093, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualJunkLayout093Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast raises ClassCastException if the inflated root is not a LinearLayout.
    return new ManualJunkLayout093Binding((LinearLayout) rootView);
  }
}
