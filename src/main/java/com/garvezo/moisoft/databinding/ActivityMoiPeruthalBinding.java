/*
 * Gives typed access to the twenty-one required views of the activity_moi__peruthal layout, whose
 * top view is a RelativeLayout. The inflate overloads inflate that layout and hand the root to
 * bind. Bind finds each view by id in the order of the constructor parameters and builds the
 * binding only when every lookup succeeds. The first lookup that finds nothing turns its id into a
 * resource name and throws, so no instance exists with an absent view, and once built the fields
 * never change.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

/**
 * Besides the public view fields, the instance keeps only the root, which getRoot returns
 * unchanged.
 */
public final class ActivityMoiPeruthalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final EditText counterNum;

  @NonNull
  public final ImageButton export;

  @NonNull
  public final Button fromDate;

  @NonNull
  public final ImageButton getList;

  @NonNull
  public final ImageButton getTranList;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView moiList;

  @NonNull
  public final TextView moiTotal;

  @NonNull
  public final TextView noOfPerson;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final LinearLayout note;

  @NonNull
  public final TextView personCount;

  @NonNull
  public final TextView pudhunadaiTotal;

  @NonNull
  public final SwipeRefreshLayout specificRefreshLayout;

  @NonNull
  public final Button toDate;

  @NonNull
  public final TextView totalMoi;

  @NonNull
  public final TextView totalPudhunadai;

  @NonNull
  public final EditText tranNum;

  /**
   * Parameter order matches the lookup order in bind. Only bind calls this, and only once all
   * twenty-one children are found, so no field is null.
   */
  private ActivityMoiPeruthalBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull EditText counterNum, @NonNull ImageButton export, @NonNull Button fromDate,
      @NonNull ImageButton getList, @NonNull ImageButton getTranList, @NonNull LinearLayout list,
      @NonNull LinearLayout ll1, @NonNull RelativeLayout llTop, @NonNull RecyclerView moiList,
      @NonNull TextView moiTotal, @NonNull TextView noOfPerson, @NonNull TextView nodata,
      @NonNull LinearLayout note, @NonNull TextView personCount,
      @NonNull TextView pudhunadaiTotal,
      @NonNull SwipeRefreshLayout specificRefreshLayout, @NonNull Button toDate,
      @NonNull TextView totalMoi, @NonNull TextView totalPudhunadai, @NonNull EditText tranNum) {
    this.rootView = rootView;
    this.back = back;
    this.counterNum = counterNum;
    this.export = export;
    this.fromDate = fromDate;
    this.getList = getList;
    this.getTranList = getTranList;
    this.list = list;
    this.ll1 = ll1;
    this.llTop = llTop;
    this.moiList = moiList;
    this.moiTotal = moiTotal;
    this.noOfPerson = noOfPerson;
    this.nodata = nodata;
    this.note = note;
    this.personCount = personCount;
    this.pudhunadaiTotal = pudhunadaiTotal;
    this.specificRefreshLayout = specificRefreshLayout;
    this.toDate = toDate;
    this.totalMoi = totalMoi;
    this.totalPudhunadai = totalPudhunadai;
    this.tranNum = tranNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoiPeruthalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoiPeruthalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here; the addView below does
    // the attaching. That call needs a non-null parent whenever attachToParent is true, or it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_moi__peruthal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoiPeruthalBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.counterNum;
      // Each assignment casts the lookup result to its declared type, so a view with the right id
      // but a different class throws ClassCastException rather than the missing-view error.
      EditText counterNum = ViewBindings.findChildViewById(rootView, id);
      if (counterNum == null) {
        break missingId;
      }

      id = R.id.export;
      ImageButton export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.from_date;
      Button fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.get_list;
      ImageButton getList = ViewBindings.findChildViewById(rootView, id);
      if (getList == null) {
        break missingId;
      }

      id = R.id.get_tran_list;
      ImageButton getTranList = ViewBindings.findChildViewById(rootView, id);
      if (getTranList == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.moi_list;
      // moi_list is found by id like any other view; this binding only provides the RecyclerView
      // and sets no adapter or layout manager on it.
      RecyclerView moiList = ViewBindings.findChildViewById(rootView, id);
      if (moiList == null) {
        break missingId;
      }

      id = R.id.moi_total;
      TextView moiTotal = ViewBindings.findChildViewById(rootView, id);
      if (moiTotal == null) {
        break missingId;
      }

      id = R.id.no_of_person;
      TextView noOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (noOfPerson == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.note;
      LinearLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.person_count;
      TextView personCount = ViewBindings.findChildViewById(rootView, id);
      if (personCount == null) {
        break missingId;
      }

      id = R.id.pudhunadai_total;
      TextView pudhunadaiTotal = ViewBindings.findChildViewById(rootView, id);
      if (pudhunadaiTotal == null) {
        break missingId;
      }

      id = R.id.specific_refresh_layout;
      SwipeRefreshLayout specificRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificRefreshLayout == null) {
        break missingId;
      }

      id = R.id.to_date;
      // from_date and to_date are both Buttons found by separate lookups; the binding does not
      // link them in any way.
      Button toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.total_moi;
      TextView totalMoi = ViewBindings.findChildViewById(rootView, id);
      if (totalMoi == null) {
        break missingId;
      }

      id = R.id.total_pudhunadai;
      TextView totalPudhunadai = ViewBindings.findChildViewById(rootView, id);
      if (totalPudhunadai == null) {
        break missingId;
      }

      // tran_num is the last lookup, so its absence is reported only when every earlier view is
      // present.
      id = R.id.tran_num;
      EditText tranNum = ViewBindings.findChildViewById(rootView, id);
      if (tranNum == null) {
        break missingId;
      }

      // After all twenty-one lookups pass, the root must still be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new ActivityMoiPeruthalBinding((RelativeLayout) rootView, back, counterNum, export,
          fromDate, getList, getTranList, list, ll1, llTop, moiList, moiTotal, noOfPerson, nodata,
          note, personCount, pudhunadaiTotal, specificRefreshLayout, toDate, totalMoi,
          totalPudhunadai, tranNum);
    }
    // Only the first absent id is reported, as the lookups stop at the first null. With counterNum
    // and tran_num both absent, the message names counterNum, and tran_num is noticed only after
    // counterNum is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes in package:id/entry form, so the message identifies exactly which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
