/*
 * Gives typed access to eleven views of the activity_moi_seluthuga layout under a RelativeLayout
 * root, among them several EditText inputs, a Spinner and a Button. Inflating goes through the
 * three-argument inflate, which creates the tree detached and then hands the root to bind. bind
 * checks each required id in turn and builds the instance only if all are found, throwing with the
 * first missing name otherwise.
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
 * The fields match ActivityNonUserBinding in names and types; only the layout that gets inflated
 * differs.
 */
public final class ActivityMoiSeluthugaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null on any binding bind returns, since a null lookup ends bind
   * before the constructor runs.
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
   * Reachable only from bind, so no instance can skip the lookups.
   */
  private ActivityMoiSeluthugaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addMobNo, @NonNull ImageButton cancelMoi, @NonNull EditText counter,
      @NonNull Spinner funcName, @NonNull LinearLayout ll2, @NonNull RelativeLayout llTop,
      @NonNull EditText moiTxt, @NonNull EditText notes, @NonNull EditText outTxt,
      @NonNull Button sendMoi, @NonNull EditText timeTxt) {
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
   * With no parent, the root receives no container layout parameters and is not attached.
   */
  @NonNull
  public static ActivityMoiSeluthugaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoiSeluthugaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout parameters, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_moi_seluthuga, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so with add_mob_no and cancel_moi present but counter absent, id
   * is left at R.id.counter and that name is reported. The final cast needs the root to be a
   * RelativeLayout, or it throws ClassCastException.
   */
  @NonNull
  public static ActivityMoiSeluthugaBinding bind(@NonNull View rootView) {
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

      return new ActivityMoiSeluthugaBinding((RelativeLayout) rootView, addMobNo, cancelMoi,
          counter, funcName, ll2, llTop, moiTxt, notes, outTxt, sendMoi, timeTxt);
    }
    // Converts the failing id to its resource name, so the message names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
