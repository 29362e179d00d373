/*
 * Gives typed access to the eight required views of the activity_login layout, whose top view is a
 * RelativeLayout. Both inflate overloads pass the inflated root to bind. Bind finds each view by
 * id in order and gives them to the private constructor only when all eight are present. Otherwise
 * it throws, so a created binding never lacks a view.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

/**
 * getRoot yields the RelativeLayout that bind received; the eight public fields are children found
 * beneath it.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ImageButton btnMobileNo;

  @NonNull
  public final ImageButton btnPassword;

  @NonNull
  public final AppCompatButton btnSignup;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtForgotPwd;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ImageButton btnMobileNo,
      @NonNull ImageButton btnPassword, @NonNull AppCompatButton btnSignup,
      @NonNull EditText edMobile, @NonNull EditText edPassword, @NonNull ImageView image,
      @NonNull TextView txtForgotPwd) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnMobileNo = btnMobileNo;
    this.btnPassword = btnPassword;
    this.btnSignup = btnSignup;
    this.edMobile = edMobile;
    this.edPassword = edPassword;
    this.image = image;
    this.txtForgotPwd = txtForgotPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. If attachToParent is true the root is added with
    // addView afterwards, which fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_login;
      // The result is cast to AppCompatButton at this assignment, so a view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnMobileNo;
      ImageButton btnMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileNo == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      ImageButton btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      AppCompatButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      // Both text fields are required like every other view here; a layout lacking ed_mobile stops
      // bind before ed_password is even looked up.
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.ed_password;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtForgotPwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, btnMobileNo,
          btnPassword, btnSignup, edMobile, edPassword, image, txtForgotPwd);
    }
    // The message carries the full resource name of the first absent id, in package:id/entry form,
    // so it identifies which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
