/*
 * Gives typed access to the views of the activity_history layout. Both inflate overloads pass the
 * inflated root to bind. Bind finds the five required children by id and hands them, with the
 * root, to the private constructor. A missing child ends in an exception rather than a partly
 * filled object, and the final fields never change afterwards.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

/**
 * getRoot returns the same view that was passed to bind, already cast to LinearLayout.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final SwipeRefreshLayout specificRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView historyList, @NonNull TextView nodata,
      @NonNull SwipeRefreshLayout specificRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.historyList = historyList;
    this.nodata = nodata;
    this.specificRefreshLayout = specificRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added
    // afterwards with addView, so parent must then be non-null or that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnBack;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException instead of reaching the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.specific_refresh_layout;
      SwipeRefreshLayout specificRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, btnBack, historyList, nodata,
          specificRefreshLayout, toolbar);
    }
    // Only the first absent id gets here, because the lookups stop at the first null: with both
    // btnBack and toolbar absent, the message names btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
