/*
 * Wraps a CardView row layout in typed references to two ImageViews, image and notes_update, and
 * the tv_android TextView. inflate builds R.layout.fragment_row and passes the root to bind. bind
 * finds the three children in that order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class FragmentRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView notesUpdate;

  @NonNull
  public final TextView tvAndroid;

  /**
   * Private, so each instance comes from bind with all three child views found.
   */
  private FragmentRowBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView notesUpdate, @NonNull TextView tvAndroid) {
    this.rootView = rootView;
    this.image = image;
    this.notesUpdate = notesUpdate;
    this.tvAndroid = tvAndroid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the card take its layout params from that
   * parent without being added to it.
   */
  @NonNull
  public static FragmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_row, parent, false);
    // A true flag needs a non-null parent, since the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id set to that view's ID; later lookups do not run.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notes_update;
      ImageView notesUpdate = ViewBindings.findChildViewById(rootView, id);
      if (notesUpdate == null) {
        break missingId;
      }

      id = R.id.tv_android;
      TextView tvAndroid = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroid == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new FragmentRowBinding((CardView) rootView, image, notesUpdate, tvAndroid);
    }
    // For a missing tv_android the message ends with com.garvezo.moisoft:id/tv_android.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
