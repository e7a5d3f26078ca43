/*
 * Binds the fragment_xiaoshuo layout's image_edit_back ImageView, l1 LinearLayout and webView2
 * WebView, which sit under a RelativeLayout root, to final fields. Each inflate overload inflates
 * the layout and hands its root to bind. Bind finds the three views in that order and builds the
 * binding only when all of them exist. Callers put getRoot() on screen and reach the children
 * through the fields.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;
import com.lormetix.anyebrowser.R;

/**
 * A view binding for views that use {@code R.layout.fragment_xiaoshuo} as their layout.
 */
public final class FragmentXiaoshuoBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot. Bind casts the passed view to RelativeLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final LinearLayout l1;

  /**
   * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit.WebView, so a view of
   * another class under webView2 fails with ClassCastException at lookup.
   */
  @NonNull
  public final WebView webView2;

  private FragmentXiaoshuoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull LinearLayout l1, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.l1 = l1;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXiaoshuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXiaoshuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, while a non-null
    // parent still supplies the root's layout params; attaching is then done by hand, so bind
    // always receives the root.
    View root = inflater.inflate(R.layout.fragment_xiaoshuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXiaoshuoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = rootView.findViewById(id);
      if (webView2 == null) {
        break missingId;
      }

      return new FragmentXiaoshuoBinding((RelativeLayout) rootView, imageEditBack, l1, webView2);
    }
    // id still holds the last id tried, which is the missing one. For example, if only webView2 is
    // absent, two lookups succeed and the message carries webView2's name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
