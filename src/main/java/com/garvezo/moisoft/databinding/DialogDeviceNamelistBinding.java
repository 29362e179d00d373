/*
 * Wraps the device-name list dialog in typed references to a RelativeLayout root, a ListView, a
 * header TextView, a footer RelativeLayout and OK and Cancel buttons. inflate builds
 * R.layout.dialog_device_namelist and passes the root to bind. bind resolves six views in a fixed
 * order and only then calls the private constructor. The first ID not found aborts with a
 * NullPointerException naming it, and a root that is not a RelativeLayout fails the final cast.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class DialogDeviceNamelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView bluetoothListview;

  /**
   * Looked up by ID below the root, so this is a separate view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout bluetoothNamelist;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RelativeLayout dialogFooter;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final Button okBtn;

  /**
   * Private; bind reaches this only after all six lookups have returned non-null views.
   */
  private DialogDeviceNamelistBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView bluetoothListview, @NonNull RelativeLayout bluetoothNamelist,
      @NonNull Button cancelBtn, @NonNull RelativeLayout dialogFooter,
      @NonNull TextView dialogHeader, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.bluetoothListview = bluetoothListview;
    this.bluetoothNamelist = bluetoothNamelist;
    this.cancelBtn = cancelBtn;
    this.dialogFooter = dialogFooter;
    this.dialogHeader = dialogHeader;
    this.okBtn = okBtn;
  }

  /**
   * Returns the RelativeLayout root, the view a caller shows or adds to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceNamelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the inflater returns the layout root and not the parent;
   * attaching is done by addView afterwards.
   */
  @NonNull
  public static DialogDeviceNamelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_namelist, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceNamelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's ID and skips the
    // rest.
    missingId: {
      // Lookups run in this order, so if bluetooth_listview and ok_btn are both absent, only
      // bluetooth_listview is reported.
      id = R.id.bluetooth_listview;
      ListView bluetoothListview = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothListview == null) {
        break missingId;
      }

      id = R.id.bluetooth_namelist;
      RelativeLayout bluetoothNamelist = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothNamelist == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_footer;
      RelativeLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new DialogDeviceNamelistBinding((RelativeLayout) rootView, bluetoothListview,
          bluetoothNamelist, cancelBtn, dialogFooter, dialogHeader, okBtn);
    }
    // Resolves the ID to its full name, such as com.garvezo.moisoft:id/cancel_btn, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
