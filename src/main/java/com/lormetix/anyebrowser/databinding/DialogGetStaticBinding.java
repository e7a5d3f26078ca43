/*
 * Exposes the dialog_get_static layout's RelativeLayout root and its cancle and sure buttons as
 * typed fields. Both inflate overloads inflate that layout and defer to bind. bind checks cancle
 * first, then sure, and throws with the resource name of the first id not present. A returned
 * binding therefore always has both buttons.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class DialogGetStaticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final Button sure;

  /**
   * Only bind constructs this, after confirming both buttons exist.
   */
  private DialogGetStaticBinding(@NonNull RelativeLayout rootView, @NonNull Button cancle,
      @NonNull Button sure) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_get_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetStaticBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out reports exactly the button that was missing,
    // checked in the order cancle then sure.
    missingId: {
      id = R.id.cancle;
      Button cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new DialogGetStaticBinding((RelativeLayout) rootView, cancle, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
