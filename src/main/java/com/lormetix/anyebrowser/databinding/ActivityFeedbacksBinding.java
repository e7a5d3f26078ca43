/*
 * Gives typed access to the views of the activity_feedbacks layout: two text inputs, an image, two
 * text views, a RelativeLayout and a button, all under a LinearLayout root. Both inflate overloads
 * end in bind. bind looks up each required view by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The finished object only holds these
 * references, and getRoot returns the outer view.
 */
package com.lormetix.anyebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormetix.anyebrowser.R;

public final class ActivityFeedbacksBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final TextView numText;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityFeedbacksBinding(@NonNull LinearLayout rootView, @NonNull EditText edPhone,
      @NonNull EditText feedbackText, @NonNull ImageView imageEditBack,
      @NonNull TextView numText, @NonNull RelativeLayout rl1, @NonNull Button submitBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.edPhone = edPhone;
    this.feedbackText = feedbackText;
    this.imageEditBack = imageEditBack;
    this.numText = numText;
    this.rl1 = rl1;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityFeedbacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching was asked for, so it returns the
    // layout's own root rather than the parent; the parent still supplies layout params, and a
    // true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_feedbacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbacksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A break skips the return below and leaves id set to the view that failed; for example, if
    // ed_phone is found but feedback_text is not, the message names feedback_text.
    missingId: {
      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      EditText feedbackText = rootView.findViewById(id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.image_edit_back;
      ImageView imageEditBack = rootView.findViewById(id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityFeedbacksBinding((LinearLayout) rootView, edPhone, feedbackText,
          imageEditBack, numText, rl1, submitBtn, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
