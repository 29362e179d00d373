/*
 * Wraps the image picker dialog layout in typed references to its three LinearLayout entries:
 * camera_image, gallery_image and remove_image. inflate builds R.layout.dialog_image_picker and
 * passes the root to bind. bind finds the three entries in that order and builds the binding only
 * if all are present. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class DialogImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraImage;

  @NonNull
  public final LinearLayout galleryImage;

  @NonNull
  public final LinearLayout removeImage;

  /**
   * Private, so a binding exists only after bind has found every entry.
   */
  private DialogImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraImage, @NonNull LinearLayout galleryImage,
      @NonNull LinearLayout removeImage) {
    this.rootView = rootView;
    this.cameraImage = cameraImage;
    this.galleryImage = galleryImage;
    this.removeImage = removeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it to the
   * parent only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the remaining lookups and leaves id holding the ID that
    // failed.
    missingId: {
      // If both camera_image and remove_image are missing, only camera_image is reported, since it
      // is checked first.
      id = R.id.camera_image;
      LinearLayout cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.gallery_image;
      LinearLayout galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.remove_image;
      LinearLayout removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogImagePickerBinding((LinearLayout) rootView, cameraImage, galleryImage,
          removeImage);
    }
    // For a missing gallery_image the message ends with com.garvezo.moisoft:id/gallery_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
