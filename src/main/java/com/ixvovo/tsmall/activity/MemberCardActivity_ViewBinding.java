/*
 * Looks up each of MemberCardActivity's eight bound views by resource id in a source view, casts
 * it to the field's type and stores it in the activity; unbind nulls those same fields. No
 * listeners are set here, because the activity adds its own click handlers in onCreate. The
 * one-argument constructor searches the window's decor view. A second unbind throws, because the
 * first one sets target to null.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.LetterSpacingTextView;

import pl.droidsonroids.gif.GifImageView;

public class MemberCardActivity_ViewBinding implements Unbinder {
  private MemberCardActivity target;

  public MemberCardActivity_ViewBinding(MemberCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has another type, and the message names
   * the field. All eight fields are set once this returns.
   */
  public MemberCardActivity_ViewBinding(MemberCardActivity target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", ImageView.class);
    target.imgMemberCard = Utils.findRequiredViewAsType(source, R.id.img_member_card, "field 'imgMemberCard'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'relativeLayout'", RelativeLayout.class);
    target.imgMemberBarCode = Utils.findRequiredViewAsType(source, R.id.img_card_barcode, "field 'imgMemberBarCode'", ImageView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", GifImageView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'txtCardNumber'", LetterSpacingTextView.class);
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressDialog'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MemberCardActivity target = this.target;
    // Guards against a repeated call. The local copy lets the fields below still be cleared after
    // target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnInfo = null;
    target.imgMemberCard = null;
    target.relativeLayout = null;
    target.imgMemberBarCode = null;
    target.imgHeader = null;
    target.txtCardNumber = null;
    target.progressDialog = null;
  }
}
