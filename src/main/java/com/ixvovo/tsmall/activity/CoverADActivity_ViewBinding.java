/*
 * Looks up by id the three views CoverADActivity uses, stores them on it, and clears them again on
 * unbind. No listeners are attached here, because the activity sets its own.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvovo.tsmall.R;

public class CoverADActivity_ViewBinding implements Unbinder {
  private CoverADActivity target;

  @UiThread
  public CoverADActivity_ViewBinding(CoverADActivity target) {
    // Searches from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverADActivity_ViewBinding(CoverADActivity target, View source) {
    this.target = target;

    target.activity_cover_ad = Utils.findRequiredView(source, R.id.activity_cover_ad, "field 'activity_cover_ad'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover_ad, "field 'imgCover'", RoundedImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoverADActivity target = this.target;
    // Throws if unbind is called again after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_cover_ad = null;
    target.imgCover = null;
    target.btnCancel = null;
  }
}
