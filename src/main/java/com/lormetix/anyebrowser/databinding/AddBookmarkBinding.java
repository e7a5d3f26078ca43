/*
 * Gives typed access to the add_bookmark layout: a RelativeLayout root with cancle and sure
 * buttons and name and URL text fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the children by id in the order cancle, ed_name, ed_url, sure, and throws
 * naming the first one absent. On success all four fields are non-null.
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

public final class AddBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edUrl;

  @NonNull
  public final Button sure;

  /**
   * Reached only through bind, after every lookup has returned a view.
   */
  private AddBookmarkBinding(@NonNull RelativeLayout rootView, @NonNull Button cancle,
      @NonNull EditText edName, @NonNull EditText edUrl, @NonNull Button sure) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.edName = edName;
    this.edUrl = edUrl;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.add_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failed id in place; if ed_url is
    // missing, the message names ed_url and sure is never searched for.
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

      id = R.id.ed_url;
      EditText edUrl = rootView.findViewById(id);
      if (edUrl == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // The root must actually be a RelativeLayout or this cast throws.
      return new AddBookmarkBinding((RelativeLayout) rootView, cancle, edName, edUrl, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
