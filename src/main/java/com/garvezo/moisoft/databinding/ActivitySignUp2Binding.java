/*
 * Gives typed access to the views of the sign-up layout, so callers use fields instead of repeated
 * findViewById calls. An instance comes from inflate, which builds the view tree, or from bind,
 * which takes a tree that already exists; both paths end in bind. bind looks up each required view
 * in a fixed order and either builds the object or throws for the first view it cannot find. The
 * root must be a RelativeLayout, and it is held twice: once as the value of getRoot and once as
 * the main field.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvezo.moisoft.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySignUp2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancelSignup;

  @NonNull
  public final FloatingActionButton changePic;

  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final EditText inputConpassword;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputMobileno;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final LinearLayout layout;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CircleImageView pimg;

  @NonNull
  public final Spinner relationType;

  @NonNull
  public final Button signup;

  @NonNull
  public final CheckBox termsCheck;

  @NonNull
  public final TextView termsTxt;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null and is stored without further checks.
   */
  private ActivitySignUp2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cancelSignup, @NonNull FloatingActionButton changePic,
      @NonNull EditText inputAddress, @NonNull EditText inputConpassword,
      @NonNull EditText inputEmail, @NonNull EditText inputMobileno, @NonNull EditText inputName,
      @NonNull EditText inputPassword, @NonNull LinearLayout layout, @NonNull RelativeLayout main,
      @NonNull CircleImageView pimg, @NonNull Spinner relationType, @NonNull Button signup,
      @NonNull CheckBox termsCheck, @NonNull TextView termsTxt) {
    this.rootView = rootView;
    this.cancelSignup = cancelSignup;
    this.changePic = changePic;
    this.inputAddress = inputAddress;
    this.inputConpassword = inputConpassword;
    this.inputEmail = inputEmail;
    this.inputMobileno = inputMobileno;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.layout = layout;
    this.main = main;
    this.pimg = pimg;
    this.relationType = relationType;
    this.signup = signup;
    this.termsCheck = termsCheck;
    this.termsTxt = termsTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUp2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container, but
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_sign_up2, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUp2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw below with id still holding that view's id; if all fourteen lookups succeed, the
    // method returns from inside the block.
    missingId: {
      id = R.id.cancel_signup;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has this id.
      ImageButton cancelSignup = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignup == null) {
        break missingId;
      }

      id = R.id.change_pic;
      FloatingActionButton changePic = ViewBindings.findChildViewById(rootView, id);
      if (changePic == null) {
        break missingId;
      }

      id = R.id.input_address;
      EditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_conpassword;
      EditText inputConpassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConpassword == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_mobileno;
      EditText inputMobileno = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileno == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The main view is the root itself, which a child search cannot find, so the root is cast
      // directly; a root of any other type fails here with a ClassCastException instead of the
      // missing-view exception.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pimg;
      CircleImageView pimg = ViewBindings.findChildViewById(rootView, id);
      if (pimg == null) {
        break missingId;
      }

      id = R.id.relation_type;
      Spinner relationType = ViewBindings.findChildViewById(rootView, id);
      if (relationType == null) {
        break missingId;
      }

      id = R.id.signup;
      Button signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.terms_check;
      CheckBox termsCheck = ViewBindings.findChildViewById(rootView, id);
      if (termsCheck == null) {
        break missingId;
      }

      id = R.id.terms_txt;
      TextView termsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsTxt == null) {
        break missingId;
      }

      return new ActivitySignUp2Binding((RelativeLayout) rootView, cancelSignup, changePic,
          inputAddress, inputConpassword, inputEmail, inputMobileno, inputName, inputPassword,
          layout, main, pimg, relationType, signup, termsCheck, termsTxt);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if every
    // lookup up to signup succeeded and terms_check failed, the message names terms_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
