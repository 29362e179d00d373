/*
 * Wraps the acknowledgment dialog layout in typed view references. Either inflate overload builds
 * the tree from R.layout.dialog_acknowledgment and passes the root to bind. bind looks up
 * twenty-one required children by ID in a fixed order and hands them, with the root cast to
 * LinearLayout, to the private constructor. If any lookup fails, no binding is produced: bind
 * stops at the first missing view and throws a NullPointerException that names its resource. Every
 * field is final, so a binding keeps pointing at the same views for its whole life.
 */
package com.garvezo.moisoft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvezo.moisoft.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogAcknowledgmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is never looked
   * up by ID, only cast from the view bind receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnWhatsapp;

  @NonNull
  public final CircleImageView fromImage;

  /**
   * Found by R.id.layout below the root, so this is a nested LinearLayout and a different object
   * from rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textFooder;

  @NonNull
  public final TextView textMoi;

  @NonNull
  public final TextView textPuthu;

  @NonNull
  public final TextView textThadavai;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CircleImageView toImage;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFromName;

  @NonNull
  public final TextView txtFromPlace;

  @NonNull
  public final TextView txtMoi;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPuthunadai;

  @NonNull
  public final TextView txtTNo;

  @NonNull
  public final TextView txtThadavai;

  @NonNull
  public final TextView txtToName;

  @NonNull
  public final TextView txtToPlace;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all
   * twenty-one lookups returned non-null views.
   */
  private DialogAcknowledgmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnShare, @NonNull Button btnWhatsapp, @NonNull CircleImageView fromImage,
      @NonNull LinearLayout layout, @NonNull TextView textFooder, @NonNull TextView textMoi,
      @NonNull TextView textPuthu, @NonNull TextView textThadavai, @NonNull TextView textTitle,
      @NonNull CircleImageView toImage, @NonNull TextView txtDate, @NonNull TextView txtFromName,
      @NonNull TextView txtFromPlace, @NonNull TextView txtMoi, @NonNull TextView txtNote,
      @NonNull TextView txtPuthunadai, @NonNull TextView txtTNo, @NonNull TextView txtThadavai,
      @NonNull TextView txtToName, @NonNull TextView txtToPlace) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.btnWhatsapp = btnWhatsapp;
    this.fromImage = fromImage;
    this.layout = layout;
    this.textFooder = textFooder;
    this.textMoi = textMoi;
    this.textPuthu = textPuthu;
    this.textThadavai = textThadavai;
    this.textTitle = textTitle;
    this.toImage = toImage;
    this.txtDate = txtDate;
    this.txtFromName = txtFromName;
    this.txtFromPlace = txtFromPlace;
    this.txtMoi = txtMoi;
    this.txtNote = txtNote;
    this.txtPuthunadai = txtPuthunadai;
    this.txtTNo = txtTNo;
    this.txtThadavai = txtThadavai;
    this.txtToName = txtToName;
    this.txtToPlace = txtToPlace;
  }

  /**
   * The covariant LinearLayout return type lets callers use layout-specific methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static DialogAcknowledgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to resolve layout params; attachToRoot is always false
   * there, because a true value would make the inflater return the parent instead of the layout
   * root that bind needs.
   */
  @NonNull
  public static DialogAcknowledgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_acknowledgment, parent, false);
    // Attaching is done by hand after inflating, so a true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout whose subtree holds every ID below; otherwise bind
   * throws rather than returning a partial binding.
   */
  @NonNull
  public static DialogAcknowledgmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips all remaining lookups and the constructor call,
    // leaving id set to the ID that was not found.
    missingId: {
      // Lookup order decides which ID is reported: if btn_close and txtNote are both absent, only
      // btn_close appears in the message.
      id = R.id.btn_close;
      // The view type is inferred from the variable, so a view of another class under this ID
      // fails the assignment with ClassCastException rather than reaching the null check.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      Button btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.fromImage;
      CircleImageView fromImage = ViewBindings.findChildViewById(rootView, id);
      if (fromImage == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textFooder;
      TextView textFooder = ViewBindings.findChildViewById(rootView, id);
      if (textFooder == null) {
        break missingId;
      }

      id = R.id.textMoi;
      TextView textMoi = ViewBindings.findChildViewById(rootView, id);
      if (textMoi == null) {
        break missingId;
      }

      id = R.id.textPuthu;
      TextView textPuthu = ViewBindings.findChildViewById(rootView, id);
      if (textPuthu == null) {
        break missingId;
      }

      id = R.id.textThadavai;
      TextView textThadavai = ViewBindings.findChildViewById(rootView, id);
      if (textThadavai == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toImage;
      CircleImageView toImage = ViewBindings.findChildViewById(rootView, id);
      if (toImage == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtFromName;
      TextView txtFromName = ViewBindings.findChildViewById(rootView, id);
      if (txtFromName == null) {
        break missingId;
      }

      id = R.id.txtFromPlace;
      TextView txtFromPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtFromPlace == null) {
        break missingId;
      }

      id = R.id.txtMoi;
      TextView txtMoi = ViewBindings.findChildViewById(rootView, id);
      if (txtMoi == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtPuthunadai;
      TextView txtPuthunadai = ViewBindings.findChildViewById(rootView, id);
      if (txtPuthunadai == null) {
        break missingId;
      }

      id = R.id.txtTNo;
      TextView txtTNo = ViewBindings.findChildViewById(rootView, id);
      if (txtTNo == null) {
        break missingId;
      }

      id = R.id.txtThadavai;
      TextView txtThadavai = ViewBindings.findChildViewById(rootView, id);
      if (txtThadavai == null) {
        break missingId;
      }

      id = R.id.txtToName;
      TextView txtToName = ViewBindings.findChildViewById(rootView, id);
      if (txtToName == null) {
        break missingId;
      }

      id = R.id.txtToPlace;
      TextView txtToPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtToPlace == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new DialogAcknowledgmentBinding((LinearLayout) rootView, btnClose, btnShare,
          btnWhatsapp, fromImage, layout, textFooder, textMoi, textPuthu, textThadavai, textTitle,
          toImage, txtDate, txtFromName, txtFromPlace, txtMoi, txtNote, txtPuthunadai, txtTNo,
          txtThadavai, txtToName, txtToPlace);
    }
    // getResourceName turns the int ID into a package:type/entry string; for a missing txtDate
    // this gives com.garvezo.moisoft:id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    // One exception per failed bind, naming a single ID even when several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
