/*
 * Gives typed access to the views of the person-details layout, so callers use fields instead of
 * repeated findViewById calls. An instance comes from inflate, which builds the view tree, or from
 * bind, which takes a tree that already exists; both paths end in bind. bind looks up thirty-one
 * child views in a fixed order and stops at the first one it cannot find, naming it in a
 * NullPointerException. The root must be a RelativeLayout and is held twice: as the value of
 * getRoot and as frameSpecificperson. After construction an instance keeps the references it was
 * given and never searches the tree again.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySpecificPersonDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final TextView btnAddnotes;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnNotescancel;

  @NonNull
  public final Button btnNoteshistory;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageButton dateButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText edNotes;

  /**
   * Same object as rootView, because bind takes the root directly instead of searching for a child
   * with this id.
   */
  @NonNull
  public final RelativeLayout frameSpecificperson;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RelativeLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final TextView moiSeluthuga;

  @NonNull
  public final TextView moiSeluthugaNonuser;

  @NonNull
  public final TextView reminderTextview;

  /**
   * Unlike frameSpecificperson, this refresh layout is not the root but is found among the root's
   * descendants, so a layout that made it the root would fail that lookup.
   */
  @NonNull
  public final SwipeRefreshLayout specificPersonLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton timeButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final EditText tvMobile;

  @NonNull
  public final EditText tvMoi;

  @NonNull
  public final EditText tvNew;

  @NonNull
  public final EditText tvPlacename;

  @NonNull
  public final EditText tvTimes;

  @NonNull
  public final EditText tvUsername;

  /**
   * Only bind calls this, after every lookup has succeeded, so all thirty-three arguments are
   * already non-null and are stored without checks.
   */
  private ActivitySpecificPersonDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull TextView btnAddnotes, @NonNull ImageButton btnBack,
      @NonNull TextView btnCancel, @NonNull TextView btnNotescancel,
      @NonNull Button btnNoteshistory, @NonNull TextView btnUpdate, @NonNull ImageButton dateButton,
      @NonNull TextView dateText, @NonNull EditText edNotes,
      @NonNull RelativeLayout frameSpecificperson, @NonNull CircleImageView imgUser,
      @NonNull RelativeLayout ll1, @NonNull LinearLayout ll2, @NonNull RelativeLayout ll3,
      @NonNull LinearLayout ll4, @NonNull RelativeLayout llTop, @NonNull EditText messageText,
      @NonNull TextView moiSeluthuga, @NonNull TextView moiSeluthugaNonuser,
      @NonNull TextView reminderTextview, @NonNull SwipeRefreshLayout specificPersonLayout,
      @NonNull Button submitButton, @NonNull TextView textView, @NonNull ImageButton timeButton,
      @NonNull TextView timeText, @NonNull EditText tvMobile, @NonNull EditText tvMoi,
      @NonNull EditText tvNew, @NonNull EditText tvPlacename, @NonNull EditText tvTimes,
      @NonNull EditText tvUsername) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnAddnotes = btnAddnotes;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnNotescancel = btnNotescancel;
    this.btnNoteshistory = btnNoteshistory;
    this.btnUpdate = btnUpdate;
    this.dateButton = dateButton;
    this.dateText = dateText;
    this.edNotes = edNotes;
    this.frameSpecificperson = frameSpecificperson;
    this.imgUser = imgUser;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llTop = llTop;
    this.messageText = messageText;
    this.moiSeluthuga = moiSeluthuga;
    this.moiSeluthugaNonuser = moiSeluthugaNonuser;
    this.reminderTextview = reminderTextview;
    this.specificPersonLayout = specificPersonLayout;
    this.submitButton = submitButton;
    this.textView = textView;
    this.timeButton = timeButton;
    this.timeText = timeText;
    this.tvMobile = tvMobile;
    this.tvMoi = tvMoi;
    this.tvNew = tvNew;
    this.tvPlacename = tvPlacename;
    this.tvTimes = tvTimes;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecificPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container, but
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_specific_person_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it;
    // with a null parent, attachToParent must be false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then searches the freshly inflated tree, so any id missing from the layout shows up
    // here as an exception rather than as a null field later.
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificPersonDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block, which skips the return and leaves id set
    // to the view that failed; only when every lookup succeeds does the method return from inside
    // the block.
    missingId: {
      id = R.id.ScrollView01;
      // findChildViewById searches the root's children and everything beneath them, not the root
      // itself, and returns null when no view carries this id. The declared type of each local
      // decides the view type expected.
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.btn_addnotes;
      TextView btnAddnotes = ViewBindings.findChildViewById(rootView, id);
      if (btnAddnotes == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_notescancel;
      TextView btnNotescancel = ViewBindings.findChildViewById(rootView, id);
      if (btnNotescancel == null) {
        break missingId;
      }

      id = R.id.btn_noteshistory;
      Button btnNoteshistory = ViewBindings.findChildViewById(rootView, id);
      if (btnNoteshistory == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.date_button;
      ImageButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ed_notes;
      EditText edNotes = ViewBindings.findChildViewById(rootView, id);
      if (edNotes == null) {
        break missingId;
      }

      // The frame view is the root itself, which a child search cannot find, so the root is cast
      // directly. This cast needs no id, so it never moves the reported id, but a root of another
      // type fails here with a ClassCastException before the remaining lookups run.
      RelativeLayout frameSpecificperson = (RelativeLayout) rootView;

      id = R.id.img_user;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ll1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      RelativeLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.moi_seluthuga;
      TextView moiSeluthuga = ViewBindings.findChildViewById(rootView, id);
      if (moiSeluthuga == null) {
        break missingId;
      }

      id = R.id.moi_seluthuga_nonuser;
      TextView moiSeluthugaNonuser = ViewBindings.findChildViewById(rootView, id);
      if (moiSeluthugaNonuser == null) {
        break missingId;
      }

      id = R.id.reminder_textview;
      TextView reminderTextview = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextview == null) {
        break missingId;
      }

      id = R.id.specific_person_layout;
      // Like every lookup here, this expects the view with this id to be a SwipeRefreshLayout; a
      // view of another type under the same id is not reported by the missing-view path.
      SwipeRefreshLayout specificPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificPersonLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.time_button;
      ImageButton timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      EditText tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_moi;
      EditText tvMoi = ViewBindings.findChildViewById(rootView, id);
      if (tvMoi == null) {
        break missingId;
      }

      id = R.id.tv_new;
      EditText tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_placename;
      EditText tvPlacename = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacename == null) {
        break missingId;
      }

      id = R.id.tv_times;
      EditText tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_username;
      EditText tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast again here, as it was for frameSpecificperson, so rootView and
      // frameSpecificperson end up as the same object.
      return new ActivitySpecificPersonDetailsBinding((RelativeLayout) rootView, ScrollView01,
          btnAddnotes, btnBack, btnCancel, btnNotescancel, btnNoteshistory, btnUpdate, dateButton,
          dateText, edNotes, frameSpecificperson, imgUser, ll1, ll2, ll3, ll4, llTop, messageText,
          moiSeluthuga, moiSeluthugaNonuser, reminderTextview, specificPersonLayout, submitButton,
          textView, timeButton, timeText, tvMobile, tvMoi, tvNew, tvPlacename, tvTimes, tvUsername);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if every lookup up to submit_button succeeded and textView was absent, the
    // exception names textView, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
