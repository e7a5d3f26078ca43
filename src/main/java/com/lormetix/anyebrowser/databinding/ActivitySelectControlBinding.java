/*
 * Gives typed access to the views of the activity_select_control layout, whose root is a
 * RelativeLayout. inflate builds the layout from a LayoutInflater, attaches it to a parent only
 * when asked, and then always goes through bind. bind resolves twenty required views by ID in a
 * fixed order and builds the holder only if every one is found. Otherwise it throws and names the
 * first missing ID. After construction the fields never change, and getRoot returns the root that
 * was given to bind.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class ActivitySelectControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned exactly once in the constructor from bind's lookups, so callers
   * can read it without a null check.
   */
  @NonNull
  public final RecyclerView allRv;

  @NonNull
  public final TextView controlDs;

  @NonNull
  public final TextView controlKt;

  @NonNull
  public final ImageView dsImg;

  @NonNull
  public final EditText editSelect;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView hotRv;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final ImageView ktImg;

  @NonNull
  public final NestedScrollView nv;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RecyclerView selectRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSearch;

  private ActivitySelectControlBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allRv, @NonNull TextView controlDs, @NonNull TextView controlKt,
      @NonNull ImageView dsImg, @NonNull EditText editSelect, @NonNull RelativeLayout empty,
      @NonNull RecyclerView hotRv, @NonNull ImageView imageEditBack, @NonNull ImageView ktImg,
      @NonNull NestedScrollView nv, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5,
      @NonNull RecyclerView selectRv, @NonNull TextView titleTv, @NonNull TextView tv,
      @NonNull TextView tvBack, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.allRv = allRv;
    this.controlDs = controlDs;
    this.controlKt = controlKt;
    this.dsImg = dsImg;
    this.editSelect = editSelect;
    this.empty = empty;
    this.hotRv = hotRv;
    this.imageEditBack = imageEditBack;
    this.ktImg = ktImg;
    this.nv = nv;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.selectRv = selectRv;
    this.titleTv = titleTv;
    this.tv = tv;
    this.tvBack = tvBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes produce no LayoutParams, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root itself and not the parent. The
    // manual addView below then attaches it. attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectControlBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing aborts with its ID.
    int id;
    // findViewById searches rootView and all its descendants. A lookup returning null breaks out
    // with id set to that view's ID. A view found with another type throws ClassCastException at
    // its assignment instead of this message.
    missingId: {
      // The lookups run in alphabetical order of ID name, so when several views are missing the
      // earliest one is reported. For example, if both rl2 and tv_back are absent, the loop breaks
      // at rl2 and tv_back is never searched.
      id = R.id.all_rv;
      RecyclerView allRv = rootView.findViewById(id);
      if (allRv == null) {
        break missingId;
      }

      id = R.id.control_ds;
      TextView controlDs = rootView.findViewById(id);
      if (controlDs == null) {
        break missingId;
      }

      id = R.id.control_kt;
      TextView controlKt = rootView.findViewById(id);
      if (controlKt == null) {
        break missingId;
      }

      id = R.id.ds_img;
      ImageView dsImg = rootView.findViewById(id);
      if (dsImg == null) {
        break missingId;
      }

      id = R.id.edit_select;
      EditText editSelect = rootView.findViewById(id);
      if (editSelect == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.hot_rv;
      RecyclerView hotRv = rootView.findViewById(id);
      if (hotRv == null) {
        break missingId;
      }

      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.kt_img;
      ImageView ktImg = rootView.findViewById(id);
      if (ktImg == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nv = rootView.findViewById(id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = rootView.findViewById(id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.select_rv;
      RecyclerView selectRv = rootView.findViewById(id);
      if (selectRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This ID constant is shared across the whole app, but the search covers only this root's
      // tree, so the same ID in another layout does not interfere.
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reaching this point means all twenty lookups returned non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivitySelectControlBinding((RelativeLayout) rootView, allRv, controlDs,
          controlKt, dsImg, editSelect, empty, hotRv, imageEditBack, ktImg, nv, rl1, rl2, rl3, rl4,
          rl5, selectRv, titleTv, tv, tvBack, tvSearch);
    }
    // getResourceName gives the full package:type/entry name of the last ID assigned. If tv_back
    // was the one missing, the message ends in id/tv_back, not in a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always ends in this unchecked exception, and it also
    // passes through both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
