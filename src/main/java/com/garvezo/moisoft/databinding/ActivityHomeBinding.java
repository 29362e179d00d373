/*
 * Gives typed access to the sixteen required views of the activity_home layout, whose top view is
 * a ScrollView. The two inflate overloads end in bind, which looks up each view by id in a fixed
 * order. It then passes all of them, with the root, to the private constructor. Every lookup must
 * succeed: the first one that finds nothing aborts with an exception naming that id, so an
 * instance either holds every view or is never created.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers reach the top-level view through getRoot, which returns the ScrollView given to bind.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView homeIncome;

  @NonNull
  public final TextView homeIncomeAmnt;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homePlace;

  @NonNull
  public final CircleImageView homeProfImage;

  @NonNull
  public final Button homeRelationButton;

  @NonNull
  public final TextView homeSpent;

  @NonNull
  public final TextView homeSpentAmnt;

  @NonNull
  public final ImageView iconScan;

  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageButton remainderIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of these final fields is
   * null in an existing instance.
   */
  private ActivityHomeBinding(@NonNull ScrollView rootView, @NonNull TextView homeIncome,
      @NonNull TextView homeIncomeAmnt, @NonNull TextView homeName, @NonNull TextView homePlace,
      @NonNull CircleImageView homeProfImage, @NonNull Button homeRelationButton,
      @NonNull TextView homeSpent, @NonNull TextView homeSpentAmnt, @NonNull ImageView iconScan,
      @NonNull RelativeLayout ll2, @NonNull ImageView logo, @NonNull ImageView logo1,
      @NonNull ImageButton remainderIcon, @NonNull Toolbar toolbar, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.homeIncome = homeIncome;
    this.homeIncomeAmnt = homeIncomeAmnt;
    this.homeName = homeName;
    this.homePlace = homePlace;
    this.homeProfImage = homeProfImage;
    this.homeRelationButton = homeRelationButton;
    this.homeSpent = homeSpent;
    this.homeSpentAmnt = homeSpentAmnt;
    this.iconScan = iconScan;
    this.ll2 = ll2;
    this.logo = logo;
    this.logo1 = logo1;
    this.remainderIcon = remainderIcon;
    this.toolbar = toolbar;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and gets no layout parameters built for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking not to attach lets the inflater build layout parameters for
    // that parent. Attaching is done separately with addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.home_income;
      TextView homeIncome = ViewBindings.findChildViewById(rootView, id);
      if (homeIncome == null) {
        break missingId;
      }

      id = R.id.home_income_amnt;
      TextView homeIncomeAmnt = ViewBindings.findChildViewById(rootView, id);
      if (homeIncomeAmnt == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.home_place;
      TextView homePlace = ViewBindings.findChildViewById(rootView, id);
      if (homePlace == null) {
        break missingId;
      }

      id = R.id.home_prof_image;
      // A view with this id that is not a CircleImageView fails the implicit cast to the declared
      // type with ClassCastException, not with the missing-view error below.
      CircleImageView homeProfImage = ViewBindings.findChildViewById(rootView, id);
      if (homeProfImage == null) {
        break missingId;
      }

      id = R.id.home_relation_button;
      Button homeRelationButton = ViewBindings.findChildViewById(rootView, id);
      if (homeRelationButton == null) {
        break missingId;
      }

      id = R.id.home_spent;
      TextView homeSpent = ViewBindings.findChildViewById(rootView, id);
      if (homeSpent == null) {
        break missingId;
      }

      id = R.id.home_spent_amnt;
      TextView homeSpentAmnt = ViewBindings.findChildViewById(rootView, id);
      if (homeSpentAmnt == null) {
        break missingId;
      }

      id = R.id.icon_scan;
      ImageView iconScan = ViewBindings.findChildViewById(rootView, id);
      if (iconScan == null) {
        break missingId;
      }

      id = R.id.ll2;
      RelativeLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo1;
      ImageView logo1 = ViewBindings.findChildViewById(rootView, id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.remainder_icon;
      ImageButton remainderIcon = ViewBindings.findChildViewById(rootView, id);
      if (remainderIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, this lookup accepts a view of any class, so only the id is checked
      // here; view2 below is handled the same way.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even after all
      // sixteen children were found.
      return new ActivityHomeBinding((ScrollView) rootView, homeIncome, homeIncomeAmnt, homeName,
          homePlace, homeProfImage, homeRelationButton, homeSpent, homeSpentAmnt, iconScan, ll2,
          logo, logo1, remainderIcon, toolbar, view, view2);
    }
    // Lookups run in field order and stop at the first null, so only one id is ever reported. With
    // home_name and view2 both absent, the message names home_name, and view2 shows up only after
    // home_name is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
