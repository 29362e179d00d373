/*
 * Binds the remainder_row layout, a CardView with two text views for names and one for a date, a
 * delete image and a CircleImageView, to typed fields. The inflate overloads create the row and
 * call bind, which finds the five children by id in order. Binding stops with a
 * NullPointerException naming the first id it cannot find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RemainderRowBinding implements ViewBinding {
  /**
   * Private, returned by getRoot typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView deleteButton;

  /**
   * The img_function view must be a CircleImageView, because the lookup result is assigned to this
   * type and any other class fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgFunction;

  @NonNull
  public final TextView relationName;

  @NonNull
  public final TextView tvFunction;

  private RemainderRowBinding(@NonNull CardView rootView, @NonNull TextView dateTime,
      @NonNull ImageView deleteButton, @NonNull CircleImageView imgFunction,
      @NonNull TextView relationName, @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.deleteButton = deleteButton;
    this.imgFunction = imgFunction;
    this.relationName = relationName;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the row's layout params here. A list adapter can pass its parent with
    // attachToParent false and add the row later.
    View root = inflater.inflate(R.layout.remainder_row, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup that just ran, so breaking on a null result carries the
    // missing id out of the block. Order is date_time, delete_button, img_function, relation_name,
    // tv_function.
    missingId: {
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.img_function;
      CircleImageView imgFunction = ViewBindings.findChildViewById(rootView, id);
      if (imgFunction == null) {
        break missingId;
      }

      id = R.id.relation_name;
      TextView relationName = ViewBindings.findChildViewById(rootView, id);
      if (relationName == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast requires remainder_row's root element
      // to be a CardView.
      return new RemainderRowBinding((CardView) rootView, dateTime, deleteButton, imgFunction,
          relationName, tvFunction);
    }
    // For example, if date_time and delete_button are found but img_function is not, the message
    // ends in com.garvezo.moisoft:id/img_function.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
