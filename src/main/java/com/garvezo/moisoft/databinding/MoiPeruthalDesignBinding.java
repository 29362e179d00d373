/*
 * Binds the moi_peruthal_design layout, a CardView holding eleven required children, to public
 * final fields. The inflate overloads create the tree and delegate to bind. bind resolves every
 * child by id in a fixed order and builds the instance only if all are present. A missing child
 * ends binding with a NullPointerException that names its resource id. No field is reassigned
 * after construction.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class MoiPeruthalDesignBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView fName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newAmt;

  @NonNull
  public final TextView oldAmt;

  @NonNull
  public final ImageView printImg;

  @NonNull
  public final TextView times;

  @NonNull
  public final TextView transcationNo;

  private MoiPeruthalDesignBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull LinearLayout backColor, @NonNull ImageView btnShare, @NonNull TextView counter,
      @NonNull TextView fName, @NonNull TextView name, @NonNull TextView newAmt,
      @NonNull TextView oldAmt, @NonNull ImageView printImg, @NonNull TextView times,
      @NonNull TextView transcationNo) {
    this.rootView = rootView;
    this.address = address;
    this.backColor = backColor;
    this.btnShare = btnShare;
    this.counter = counter;
    this.fName = fName;
    this.name = name;
    this.newAmt = newAmt;
    this.oldAmt = oldAmt;
    this.printImg = printImg;
    this.times = times;
    this.transcationNo = transcationNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static MoiPeruthalDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiPeruthalDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. false stops the inflater
    // from adding the root so the explicit branch below controls it.
    View root = inflater.inflate(R.layout.moi_peruthal_design, parent, false);
    // If attachToParent is true, parent has to be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiPeruthalDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first, then looks up the view, then breaks on null. This order lets
    // the code after the block know which view was missing. Lookups start with address and end
    // with transcation_no, so if both new_amt and times are absent, only new_amt is reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.f_name;
      TextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_amt;
      TextView newAmt = ViewBindings.findChildViewById(rootView, id);
      if (newAmt == null) {
        break missingId;
      }

      id = R.id.old_amt;
      TextView oldAmt = ViewBindings.findChildViewById(rootView, id);
      if (oldAmt == null) {
        break missingId;
      }

      id = R.id.print_img;
      ImageView printImg = ViewBindings.findChildViewById(rootView, id);
      if (printImg == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.transcation_no;
      TextView transcationNo = ViewBindings.findChildViewById(rootView, id);
      if (transcationNo == null) {
        break missingId;
      }

      // All eleven children were found. The cast requires the layout's root to be a CardView.
      return new MoiPeruthalDesignBinding((CardView) rootView, address, backColor, btnShare,
          counter, fName, name, newAmt, oldAmt, printImg, times, transcationNo);
    }
    // Builds the message from the resource name of the failed id, for example
    // com.garvezo.moisoft:id/print_img when that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
