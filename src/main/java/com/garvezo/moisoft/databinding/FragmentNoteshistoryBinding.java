/*
 * Wraps the notes history fragment layout in typed references to its RelativeLayout root, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds R.layout.fragment_noteshistory and passes
 * the root to bind. bind reuses the root as layoutNoteshistory, then looks up the other two views
 * by ID. If either is missing, bind throws a NullPointerException naming it.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class FragmentNoteshistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind assigns the root to this field instead of looking it up by
   * ID.
   */
  @NonNull
  public final RelativeLayout layoutNoteshistory;

  @NonNull
  public final RecyclerView notescardRecyclerView;

  @NonNull
  public final SwipeRefreshLayout specificRefreshLayout;

  /**
   * Private; the first two arguments are the same view when called from bind.
   */
  private FragmentNoteshistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoteshistory, @NonNull RecyclerView notescardRecyclerView,
      @NonNull SwipeRefreshLayout specificRefreshLayout) {
    this.rootView = rootView;
    this.layoutNoteshistory = layoutNoteshistory;
    this.notescardRecyclerView = notescardRecyclerView;
    this.specificRefreshLayout = specificRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteshistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind gets the layout root, then attaches by hand only when
   * asked, which requires a non-null parent.
   */
  @NonNull
  public static FragmentNoteshistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noteshistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteshistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast, so this entry can never be missing; a root that is not a
      // RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout layoutNoteshistory = (RelativeLayout) rootView;

      // Only this lookup and the next can fail; whichever fails first leaves its ID in id for the
      // error below.
      id = R.id.notescard_recycler_view;
      RecyclerView notescardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notescardRecyclerView == null) {
        break missingId;
      }

      id = R.id.specific_refresh_layout;
      SwipeRefreshLayout specificRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificRefreshLayout == null) {
        break missingId;
      }

      return new FragmentNoteshistoryBinding((RelativeLayout) rootView, layoutNoteshistory,
          notescardRecyclerView, specificRefreshLayout);
    }
    // For a missing refresh layout the message names
    // com.garvezo.moisoft:id/specific_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
