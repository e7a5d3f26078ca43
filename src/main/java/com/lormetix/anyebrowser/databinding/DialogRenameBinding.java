/*
 * Provides typed fields for the dialog_rename layout: a RelativeLayout root, cancle and sure
 * buttons, and a name text field. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up cancle, ed_name and sure in that order and throws naming the first one
 * missing. Otherwise it returns a binding in which all three views are non-null.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final EditText edName;

  @NonNull
  public final Button sure;

  /**
   * Reached only from bind once every view was located.
   */
  private DialogRenameBinding(@NonNull RelativeLayout rootView, @NonNull Button cancle,
      @NonNull EditText edName, @NonNull Button sure) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.edName = edName;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attachment explicit below; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    int id;
    // The stored id always matches the lookup in progress; for example, a missing ed_name yields a
    // message naming ed_name, and sure is never checked.
    missingId: {
      id = R.id.cancle;
      Button cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout for this cast to succeed.
      return new DialogRenameBinding((RelativeLayout) rootView, cancle, edName, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
