/*
 * Binds the image, title and subtitle views of a brand row holder by id, and nulls them on unbind.
 * A missing id or a wrong view type throws with the named field.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BrandFloorAdapter$BrandInfoItemHolder_ViewBinding implements Unbinder {
  private BrandFloorAdapter.BrandInfoItemHolder target;

  public BrandFloorAdapter$BrandInfoItemHolder_ViewBinding(BrandFloorAdapter.BrandInfoItemHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.image, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'txtSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandFloorAdapter.BrandInfoItemHolder target = this.target;
    // The target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.txtSubTitle = null;
  }
}
