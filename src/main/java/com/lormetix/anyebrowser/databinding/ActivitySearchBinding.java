/*
 * Gives typed access to the views of the activity_search layout, so callers need no per-view
 * lookups of their own. Callers get an instance from inflate, which builds that layout and hands
 * its root to bind, or they call bind on a root that is already inflated. bind finds nine required
 * views by ID and passes them, with the root, to the private constructor. Every reference is final
 * and set once, and getRoot returns the LinearLayout root that an activity can set as its content.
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

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers read the public fields directly, and each one is non-null because bind throws before
   * construction if any lookup fails.
   */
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

  /**
   * The constructor is private, so the only way in is through bind, which has already checked
   * every argument.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edSelect,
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
    // This is the root that was passed to bind, narrowed to LinearLayout to satisfy the
    // ViewBinding getRoot contract.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no parent-derived layout params for the root and
    // attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent, and attaching is done just below instead. An attachToParent of true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing aborts with its ID.
    int id;
    // A break jumps past the return to the lines after the block, so those lines run only when a
    // view is missing.
    missingId: {
      id = R.id.ed_select;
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

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivitySearchBinding((LinearLayout) rootView, edSelect, hstList, imgBack,
          imgClose, imgS, lDel, rl, tvEmpty, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it reaches the callers of bind and of both inflate
    // methods without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
