/*
 * Gives typed access to a CircleImageView and a TextView inside the activity_notification_row
 * layout, whose root is a CardView. inflate builds the tree and passes the root to bind, which
 * requires both ids and throws with the missing name if either is absent.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Both public fields are non-null on any instance, since only bind constructs one and it checks
 * both first.
 */
public final class ActivityNotificationRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView imgFunction;

  @NonNull
  public final TextView tvFunction;

  private ActivityNotificationRowBinding(@NonNull CardView rootView,
      @NonNull CircleImageView imgFunction, @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.imgFunction = imgFunction;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * img_function is checked first, so if both ids are absent the message names img_function. The
   * root must be a CardView or the cast fails with ClassCastException.
   */
  @NonNull
  public static ActivityNotificationRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_function;
      CircleImageView imgFunction = ViewBindings.findChildViewById(rootView, id);
      if (imgFunction == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      return new ActivityNotificationRowBinding((CardView) rootView, imgFunction, tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
