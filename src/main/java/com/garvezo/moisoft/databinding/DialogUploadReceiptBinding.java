/*
 * Wraps the upload-receipt dialog in typed references to a RelativeLayout root, a LinearLayout for
 * cancel_img, an ImageView for imgNewReceipt and two TextViews, txtCancel and txtUpload. inflate
 * builds R.layout.dialog_upload_receipt and passes the root to bind. bind resolves the four views
 * in that order and calls the private constructor only when all are found. The first missing one
 * ends the binding with a NullPointerException that carries its resource name.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class DialogUploadReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelImg;

  @NonNull
  public final ImageView imgNewReceipt;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtUpload;

  /**
   * Private; bind calls this only after all four lookups returned non-null views.
   */
  private DialogUploadReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelImg, @NonNull ImageView imgNewReceipt,
      @NonNull TextView txtCancel, @NonNull TextView txtUpload) {
    this.rootView = rootView;
    this.cancelImg = cancelImg;
    this.imgNewReceipt = imgNewReceipt;
    this.txtCancel = txtCancel;
    this.txtUpload = txtUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always receives the layout root; the optional addView
   * afterwards needs a non-null parent.
   */
  @NonNull
  public static DialogUploadReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's ID, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.cancel_img;
      LinearLayout cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.imgNewReceipt;
      // The view type comes from the variable, so a non-ImageView under imgNewReceipt fails with
      // ClassCastException here, not with the missing-view error.
      ImageView imgNewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (imgNewReceipt == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtUpload;
      TextView txtUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtUpload == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogUploadReceiptBinding((RelativeLayout) rootView, cancelImg, imgNewReceipt,
          txtCancel, txtUpload);
    }
    // For a missing txtUpload this yields com.garvezo.moisoft:id/txtUpload in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
