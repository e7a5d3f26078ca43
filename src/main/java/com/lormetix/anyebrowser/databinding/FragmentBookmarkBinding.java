/*
 * Gives typed access to the fifteen child views of the fragment_bookmark layout, which has a
 * RelativeLayout root. Both inflate methods inflate R.layout.fragment_bookmark and hand the tree
 * to bind, which is also usable on a tree inflated elsewhere. bind resolves each id in a fixed
 * order and constructs the holder only when all are found. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first id that was not found.
 * Every field is final, so the references stay tied to the tree that was bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class FragmentBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addBtn;

  @NonNull
  public final RecyclerView bookRv;

  @NonNull
  public final LinearLayout clearBtn;

  @NonNull
  public final LinearLayout editBook;

  @NonNull
  public final LinearLayout editBtn;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout markBook;

  @NonNull
  public final RelativeLayout rfBtn;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final RelativeLayout tvClear;

  @NonNull
  public final TextView tvEd;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMenu;

  private FragmentBookmarkBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addBtn,
      @NonNull RecyclerView bookRv, @NonNull LinearLayout clearBtn, @NonNull LinearLayout editBook,
      @NonNull LinearLayout editBtn, @NonNull ImageView imgMenu, @NonNull ImageView imgTip,
      @NonNull LinearLayout markBook, @NonNull RelativeLayout rfBtn, @NonNull RelativeLayout rlMenu,
      @NonNull RelativeLayout rlTip, @NonNull RelativeLayout tvClear, @NonNull TextView tvEd,
      @NonNull TextView tvEmpty, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.bookRv = bookRv;
    this.clearBtn = clearBtn;
    this.editBook = editBook;
    this.editBtn = editBtn;
    this.imgMenu = imgMenu;
    this.imgTip = imgTip;
    this.markBook = markBook;
    this.rfBtn = rfBtn;
    this.rlMenu = rlMenu;
    this.rlTip = rlTip;
    this.tvClear = tvClear;
    this.tvEd = tvEd;
    this.tvEmpty = tvEmpty;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflation itself never attaches; the parent only
    // supplies layout params, and attaching happens in the addView call below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error path after the labeled block can name
    // the one that failed.
    int id;
    missingId: {
      id = R.id.add_btn;
      // findViewById searches the root and its descendants and infers the target type, so a view
      // with this id of a different class throws ClassCastException here instead of taking the
      // missing-id path.
      LinearLayout addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.book_rv;
      RecyclerView bookRv = rootView.findViewById(id);
      if (bookRv == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      LinearLayout clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.edit_book;
      LinearLayout editBook = rootView.findViewById(id);
      if (editBook == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      LinearLayout editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.mark_book;
      LinearLayout markBook = rootView.findViewById(id);
      if (markBook == null) {
        break missingId;
      }

      id = R.id.rf_btn;
      RelativeLayout rfBtn = rootView.findViewById(id);
      if (rfBtn == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = rootView.findViewById(id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = rootView.findViewById(id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      // The tv_clear lookup expects a RelativeLayout, not a TextView; the layout must declare that
      // id on a RelativeLayout or this assignment throws ClassCastException.
      RelativeLayout tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_ed;
      TextView tvEd = rootView.findViewById(id);
      if (tvEd == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = rootView.findViewById(id);
      if (tvMenu == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the root cast happens last, so a
      // root that is not a RelativeLayout fails only once every child is present.
      return new FragmentBookmarkBinding((RelativeLayout) rootView, addBtn, bookRv, clearBtn,
          editBook, editBtn, imgMenu, imgTip, markBook, rfBtn, rlMenu, rlTip, tvClear, tvEd,
          tvEmpty, tvMenu);
    }
    // For example, if every view except tv_menu exists, all fourteen earlier checks pass, id ends
    // as R.id.tv_menu, and getResourceName turns it into the name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
