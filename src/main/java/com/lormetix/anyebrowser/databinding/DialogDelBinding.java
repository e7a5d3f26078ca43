/*
 * Wraps the dialog_del layout, a RelativeLayout root with cancle and sure buttons, as typed
 * fields. The inflate overloads inflate the layout and call bind. bind finds cancle and then sure
 * by id and either returns the binding or throws a NullPointerException naming whichever was
 * missing first.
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

public final class DialogDelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final Button sure;

  /**
   * Private; bind calls it only once both buttons were found.
   */
  private DialogDelBinding(@NonNull RelativeLayout rootView, @NonNull Button cancle,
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
  public static DialogDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so a parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelBinding bind(@NonNull View rootView) {
    int id;
    // If cancle is missing, the break skips the sure lookup and the message names cancle's
    // resource.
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

      // Assumes the root view is a RelativeLayout.
      return new DialogDelBinding((RelativeLayout) rootView, cancle, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
