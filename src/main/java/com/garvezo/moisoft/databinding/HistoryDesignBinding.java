/*
 * Wraps the views of the history_design layout so callers reach each one through a typed field
 * instead of looking it up by id. Both inflate overloads build the view tree and pass it to bind,
 * which finds nine required children and stores them with the root in a new instance. bind stops
 * at the first child it cannot find. The root must be a CardView, and every field is set once in
 * the private constructor.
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

public final class HistoryDesignBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as a CardView rather than a
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView funcName;

  @NonNull
  public final TextView moi;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView puthunadai;

  @NonNull
  public final View sep;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView tranNo;

  private HistoryDesignBinding(@NonNull CardView rootView, @NonNull LinearLayout card,
      @NonNull TextView dateTime, @NonNull TextView funcName, @NonNull TextView moi,
      @NonNull TextView notes, @NonNull TextView puthunadai, @NonNull View sep,
      @NonNull ImageView statusIcon, @NonNull TextView tranNo) {
    this.rootView = rootView;
    this.card = card;
    this.dateTime = dateTime;
    this.funcName = funcName;
    this.moi = moi;
    this.notes = notes;
    this.puthunadai = puthunadai;
    this.sep = sep;
    this.statusIcon = statusIcon;
    this.tranNo = tranNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static HistoryDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps the
    // root detached so the next step decides.
    View root = inflater.inflate(R.layout.history_design, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. The
    // checks run in a fixed order starting with card and date_time, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.func_name;
      TextView funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      id = R.id.moi;
      TextView moi = ViewBindings.findChildViewById(rootView, id);
      if (moi == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.puthunadai;
      TextView puthunadai = ViewBindings.findChildViewById(rootView, id);
      if (puthunadai == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tran_no;
      TextView tranNo = ViewBindings.findChildViewById(rootView, id);
      if (tranNo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new HistoryDesignBinding((CardView) rootView, card, dateTime, funcName, moi, notes,
          puthunadai, sep, statusIcon, tranNo);
    }
    // For example, if card is found but date_time is not, id is R.id.date_time at the break and
    // the message ends in com.garvezo.moisoft:id/date_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
