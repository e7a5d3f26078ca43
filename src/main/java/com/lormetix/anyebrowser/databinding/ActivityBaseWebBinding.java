/*
 * Binds the activity_base_web layout to typed fields: a back image, a header layout, a title text
 * and a WebView. Callers either inflate a new view tree or bind an existing one; both routes end
 * in bind, which looks up each required view by id.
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

import com.tencent.smtt.sdk.WebView;
import com.lormetix.anyebrowser.R;

public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final RelativeLayout imageEditHeader;

  @NonNull
  public final TextView titleTv;

  /**
   * This WebView comes from the imported smtt SDK, not android.webkit.
   */
  @NonNull
  public final WebView webView2;

  private ActivityBaseWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull RelativeLayout imageEditHeader,
      @NonNull TextView titleTv, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.imageEditHeader = imageEditHeader;
    this.titleTv = titleTv;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only added afterwards, so bind sees the same tree
    // either way. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = rootView.findViewById(id);
      if (webView2 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityBaseWebBinding((LinearLayout) rootView, imageEditBack, imageEditHeader,
          titleTv, webView2);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
