/*
 * Binds the moi_seluthuga_error layout, a LinearLayout root with one required done button. inflate
 * builds the view and bind looks up that single child, so a missing button ends binding with a
 * NullPointerException.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

public final class MoiSeluthugaErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  private MoiSeluthugaErrorBinding(@NonNull LinearLayout rootView, @NonNull Button done) {
    this.rootView = rootView;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiSeluthugaErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiSeluthugaErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moi_seluthuga_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiSeluthugaErrorBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain null check takes the place of a labelled block.
    int id = R.id.done;
    Button done = ViewBindings.findChildViewById(rootView, id);
    if (done == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting rootView needs the layout's root element to be a LinearLayout, otherwise
    // ClassCastException is thrown.
    return new MoiSeluthugaErrorBinding((LinearLayout) rootView, done);
  }
}
