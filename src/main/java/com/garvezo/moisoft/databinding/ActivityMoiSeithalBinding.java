/*
 * Gives typed access to the twenty views of the activity_moi__seithal layout, with the
 * RelativeLayout root held apart. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up every
 * required id under the root and calls the private constructor only when all are found; otherwise
 * it throws with the name of the first missing id. The fields point at the views inside that tree,
 * so a change made through a field changes that view in the tree.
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
 * Every field is final and assigned once in the constructor, so a binding stays tied to the single
 * tree it was built from.
 */
public final class ActivityMoiSeithalBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast; getRoot hands it out so the caller can place the
   * whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public fields can be null on a returned binding, because bind throws before
   * construction if any lookup comes back empty.
   */
  @NonNull
  public final ImageButton back;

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
   * Private, so bind is the only way to get an instance and its null checks cannot be skipped;
   * each argument is stored in the field of the same name.
   */
  private ActivityMoiSeithalBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton export, @NonNull Button fromDate, @NonNull ImageButton getList,
      @NonNull ImageButton getTranList, @NonNull LinearLayout list, @NonNull LinearLayout ll1,
      @NonNull RelativeLayout llTop, @NonNull RecyclerView moiList, @NonNull TextView moiTotal,
      @NonNull TextView noOfPerson, @NonNull TextView nodata, @NonNull LinearLayout note,
      @NonNull TextView personCount, @NonNull TextView pudhunadaiTotal,
      @NonNull SwipeRefreshLayout specificRefreshLayout, @NonNull Button toDate,
      @NonNull TextView totalMoi, @NonNull TextView totalPudhunadai, @NonNull EditText tranNum) {
    this.rootView = rootView;
    this.back = back;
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

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a container and
   * stays unattached until the caller adds it.
   */
  @NonNull
  public static ActivityMoiSeithalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoiSeithalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout parameters for the root;
    // any attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_moi__seithal, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // root goes in as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id, in listed order, that is not found. For example, if back and export are
   * present but from_date is not, id still holds R.id.from_date when the block is left, so
   * from_date is the name reported. A root that is not a RelativeLayout can pass every lookup but
   * then fails the cast below with ClassCastException.
   */
  @NonNull
  public static ActivityMoiSeithalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.tran_num;
      EditText tranNum = ViewBindings.findChildViewById(rootView, id);
      if (tranNum == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed, so the throw after the block runs only on a
      // missing view.
      return new ActivityMoiSeithalBinding((RelativeLayout) rootView, back, export, fromDate,
          getList, getTranList, list, ll1, llTop, moiList, moiTotal, noOfPerson, nodata, note,
          personCount, pudhunadaiTotal, specificRefreshLayout, toDate, totalMoi, totalPudhunadai,
          tranNum);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with some views left out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
