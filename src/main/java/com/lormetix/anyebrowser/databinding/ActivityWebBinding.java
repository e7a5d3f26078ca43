/*
 * Holds typed references to the views of the activity_web layout: a LinearLayout root, a back
 * image, a RelativeLayout header, a title text and a Tencent SDK WebView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. Callers reach
 * the views through the public final fields, which are set once in the constructor and never
 * reassigned.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final RelativeLayout imageEditHeader;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webView2;

  /**
   * Private, so the only way in is bind, which calls it only after every lookup has succeeded;
   * this is why all fields can be marked non-null.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEditBack,
      @NonNull RelativeLayout imageEditHeader, @NonNull TextView titleTv,
      @NonNull WebView webView2) {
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
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses the parent only for layout params and does not
    // attach; attaching is done explicitly below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so a break leaves it holding the id that failed; for
    // example, a missing title_tv makes the message end with that id's resource name, and webView2
    // is never looked up.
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

      // The cast requires the given root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new ActivityWebBinding((LinearLayout) rootView, imageEditBack, imageEditHeader,
          titleTv, webView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
