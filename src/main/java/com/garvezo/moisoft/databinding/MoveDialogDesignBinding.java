/*
 * Binds the move_dialog_design layout, a LinearLayout with two buttons, a text view and a spinner,
 * to typed fields. inflate creates the tree and calls bind. bind resolves the four children by id
 * and stops with a NullPointerException at the first one missing.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class MoveDialogDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView fromPlace;

  @NonNull
  public final Button moveBtn;

  /**
   * Typed as Spinner, so the view with id to_name must be a Spinner, or assigning the lookup
   * result throws ClassCastException.
   */
  @NonNull
  public final Spinner toName;

  private MoveDialogDesignBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull TextView fromPlace, @NonNull Button moveBtn, @NonNull Spinner toName) {
    this.rootView = rootView;
    this.back = back;
    this.fromPlace = fromPlace;
    this.moveBtn = moveBtn;
    this.toName = toName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params here. The root is added to it just below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.move_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveDialogDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go back, from_place, move_btn, to_name. id is set before each one, so the message
    // after the block names the first view that was not found.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.from_place;
      TextView fromPlace = ViewBindings.findChildViewById(rootView, id);
      if (fromPlace == null) {
        break missingId;
      }

      id = R.id.move_btn;
      Button moveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveBtn == null) {
        break missingId;
      }

      id = R.id.to_name;
      Spinner toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      // The cast relies on the root element of move_dialog_design being a LinearLayout.
      return new MoveDialogDesignBinding((LinearLayout) rootView, back, fromPlace, moveBtn, toName);
    }
    // For example, a layout without to_name reaches here with id equal to R.id.to_name, giving a
    // message ending in com.garvezo.moisoft:id/to_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
