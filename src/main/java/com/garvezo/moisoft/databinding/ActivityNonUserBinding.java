/*
 * Gives typed access to eleven views of the activity_non_user layout under a RelativeLayout root:
 * text inputs, a Spinner, a Button, an ImageButton and the containers around them. The inflate
 * overloads create the tree without letting the inflater attach it, then pass the root to bind.
 * bind resolves every required id and constructs the binding only if none is missing; otherwise it
 * throws with the name of the first absent view.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.garvezo.moisoft.R;

/**
 * Uses the same names and view types as ActivityMoiSeluthugaBinding but reads them from
 * activity_non_user, so every id must exist in that layout too.
 */
public final class ActivityNonUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are never null on an instance, because bind only constructs after every lookup
   * succeeds.
   */
  @NonNull
  public final TextView addMobNo;

  @NonNull
  public final ImageButton cancelMoi;

  @NonNull
  public final EditText counter;

  @NonNull
  public final Spinner funcName;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final EditText moiTxt;

  @NonNull
  public final EditText notes;

  @NonNull
  public final EditText outTxt;

  @NonNull
  public final Button sendMoi;

  @NonNull
  public final EditText timeTxt;

  /**
   * Private constructor: bind is the sole creator, so the non-null contract holds for every
   * instance.
   */
  private ActivityNonUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView addMobNo,
      @NonNull ImageButton cancelMoi, @NonNull EditText counter, @NonNull Spinner funcName,
      @NonNull LinearLayout ll2, @NonNull RelativeLayout llTop, @NonNull EditText moiTxt,
      @NonNull EditText notes, @NonNull EditText outTxt, @NonNull Button sendMoi,
      @NonNull EditText timeTxt) {
    this.rootView = rootView;
    this.addMobNo = addMobNo;
    this.cancelMoi = cancelMoi;
    this.counter = counter;
    this.funcName = funcName;
    this.ll2 = ll2;
    this.llTop = llTop;
    this.moiTxt = moiTxt;
    this.notes = notes;
    this.outTxt = outTxt;
    this.sendMoi = sendMoi;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static ActivityNonUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build fitting layout parameters
    // without adding the view; the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_non_user, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id not found, in the listed order, is the one reported; for example, with only
   * time_txt absent, all ten earlier lookups pass and id is left at R.id.time_txt.
   */
  @NonNull
  public static ActivityNonUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_mob_no;
      TextView addMobNo = ViewBindings.findChildViewById(rootView, id);
      if (addMobNo == null) {
        break missingId;
      }

      id = R.id.cancel_moi;
      ImageButton cancelMoi = ViewBindings.findChildViewById(rootView, id);
      if (cancelMoi == null) {
        break missingId;
      }

      id = R.id.counter;
      EditText counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.func_name;
      Spinner funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.moi_txt;
      EditText moiTxt = ViewBindings.findChildViewById(rootView, id);
      if (moiTxt == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.out_txt;
      EditText outTxt = ViewBindings.findChildViewById(rootView, id);
      if (outTxt == null) {
        break missingId;
      }

      id = R.id.send_moi;
      Button sendMoi = ViewBindings.findChildViewById(rootView, id);
      if (sendMoi == null) {
        break missingId;
      }

      id = R.id.time_txt;
      EditText timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // Reached only with all eleven views found; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ActivityNonUserBinding((RelativeLayout) rootView, addMobNo, cancelMoi, counter,
          funcName, ll2, llTop, moiTxt, notes, outTxt, sendMoi, timeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
