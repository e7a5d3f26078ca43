/*
 * Binds the fragment_search layout, rooted in a LinearLayout, to nine typed child views, including
 * an EditText and a RecyclerView. The inflate methods create the tree from
 * R.layout.fragment_search and call bind. bind resolves each id in sequence and creates the holder
 * only when every lookup is non-null. When a lookup fails, it throws a NullPointerException whose
 * message carries the resource name of that id.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSelect;

  @NonNull
  public final RecyclerView hstList;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgS;

  @NonNull
  public final LinearLayout lDel;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelect;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edSelect,
      @NonNull RecyclerView hstList, @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull ImageView imgS, @NonNull LinearLayout lDel, @NonNull RelativeLayout rl,
      @NonNull TextView tvEmpty, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.edSelect = edSelect;
    this.hstList = hstList;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgS = imgS;
    this.lDel = lDel;
    this.rl = rl;
    this.tvEmpty = tvEmpty;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and a true
    // attachToParent adds the root below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Remembers which id is being resolved so that the failure path reports the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ed_select;
      // The ed_select id must resolve to an EditText or a subclass; a different view class throws
      // ClassCastException at this assignment.
      EditText edSelect = rootView.findViewById(id);
      if (edSelect == null) {
        break missingId;
      }

      id = R.id.hst_list;
      RecyclerView hstList = rootView.findViewById(id);
      if (hstList == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_s;
      ImageView imgS = rootView.findViewById(id);
      if (imgS == null) {
        break missingId;
      }

      id = R.id.l_del;
      LinearLayout lDel = rootView.findViewById(id);
      if (lDel == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new FragmentSearchBinding((LinearLayout) rootView, edSelect, hstList, imgBack,
          imgClose, imgS, lDel, rl, tvEmpty, tvSelect);
    }
    // For example, a tree without tv_empty passes the first seven checks, breaks with id equal to
    // R.id.tv_empty, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
