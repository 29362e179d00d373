/*
 * Gives typed access to six views of the activity_otpverification layout under a RelativeLayout
 * root: two TextViews, an EditText, two Buttons and an ImageButton. inflate creates the tree
 * without attaching it through the inflater and hands the root to bind. bind resolves each
 * required id in order and builds the binding only if all are found; a missing id ends in a
 * NullPointerException naming it.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

/**
 * Fields are final and never null on a returned instance, because the private constructor is
 * called only after every lookup succeeds.
 */
public final class ActivityOtpverificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancelSignup;

  @NonNull
  public final TextView mob;

  @NonNull
  public final EditText otp;

  @NonNull
  public final Button resend;

  @NonNull
  public final TextView text5;

  @NonNull
  public final Button verifyOtp;

  private ActivityOtpverificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cancelSignup, @NonNull TextView mob, @NonNull EditText otp,
      @NonNull Button resend, @NonNull TextView text5, @NonNull Button verifyOtp) {
    this.rootView = rootView;
    this.cancelSignup = cancelSignup;
    this.mob = mob;
    this.otp = otp;
    this.resend = resend;
    this.text5 = text5;
    this.verifyOtp = verifyOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout parameters and the caller attaches
   * it.
   */
  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching is left to addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With cancel_signup and mob present but otp missing, id is left at R.id.otp and the message
   * names otp; the RelativeLayout cast at the end throws ClassCastException for any other root
   * type.
   */
  @NonNull
  public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cancel_signup;
      ImageButton cancelSignup = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignup == null) {
        break missingId;
      }

      id = R.id.mob;
      TextView mob = ViewBindings.findChildViewById(rootView, id);
      if (mob == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.resend;
      Button resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.verify_otp;
      Button verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      return new ActivityOtpverificationBinding((RelativeLayout) rootView, cancelSignup, mob, otp,
          resend, text5, verifyOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
