/*
 * Binds the moi_complete_dialog layout, whose LinearLayout root holds two buttons and two text
 * views, to typed fields. inflate builds the tree and bind looks up all four children by id. bind
 * fails with a NullPointerException naming the first id it cannot find.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class MoiCompleteDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can pass it straight to a dialog or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final Button sendSms;

  @NonNull
  public final TextView serialNo;

  @NonNull
  public final TextView transactionNo;

  private MoiCompleteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull Button sendSms, @NonNull TextView serialNo, @NonNull TextView transactionNo) {
    this.rootView = rootView;
    this.done = done;
    this.sendSms = sendSms;
    this.serialNo = serialNo;
    this.transactionNo = transactionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step and only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.moi_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiCompleteDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order done, send_sms, serial_no, transaction_no. id keeps the value of
    // the lookup that failed, so that view's name goes into the message.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.send_sms;
      Button sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.serial_no;
      TextView serialNo = ViewBindings.findChildViewById(rootView, id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.transaction_no;
      TextView transactionNo = ViewBindings.findChildViewById(rootView, id);
      if (transactionNo == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new MoiCompleteDialogBinding((LinearLayout) rootView, done, sendSms, serialNo,
          transactionNo);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, such as
    // com.garvezo.moisoft:id/send_sms when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
