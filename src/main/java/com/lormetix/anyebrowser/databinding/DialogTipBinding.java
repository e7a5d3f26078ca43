/*
 * Holds typed references to the views of the dialog_tip layout so callers avoid repeated lookups.
 * Both inflate methods build the tree from R.layout.dialog_tip and pass it to bind. bind can also
 * wrap a tree that already exists: it looks up each required child by id and fills the immutable
 * holder. A missing child ends construction with a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  private DialogTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lLayoutBg,
      @NonNull View lineBottom, @NonNull View lineCenter, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lLayoutBg = lLayoutBg;
    this.lineBottom = lineBottom;
    this.lineCenter = lineCenter;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated for the root; attaching is left
    // to the explicit addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that came back
    // null; checks run in this order and only the first missing view is reported.
    int id;
    missingId: {
      // The root itself serves as lLayoutBg, so no lookup is done for it; a root that is not a
      // LinearLayout fails here with ClassCastException before any child is checked.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTipBinding((LinearLayout) rootView, lLayoutBg, lineBottom, lineCenter,
          tvAgree, tvContent, tvDisagree, tvTitle);
    }
    // For example, a layout lacking tv_agree breaks out with id equal to R.id.tv_agree, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
