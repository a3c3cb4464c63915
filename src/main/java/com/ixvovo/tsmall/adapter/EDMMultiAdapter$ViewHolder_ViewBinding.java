/*
 * Binds the image and page-number views of a multi-image page holder, and clears them on unbind.
 * Each view is looked up by id in the item layout. Through ButterKnife's required lookup,
 * construction fails if an id is missing.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class EDMMultiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EDMMultiAdapter.ViewHolder target;

  public EDMMultiAdapter$ViewHolder_ViewBinding(EDMMultiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.multi_image = Utils.findRequiredViewAsType(source, R.id.multi_image, "field 'multi_image'", ImageView.class);
    target.multi_page = Utils.findRequiredViewAsType(source, R.id.multi_page, "field 'multi_page'", TextView.class);
  }

  @Override
  public void unbind() {
    EDMMultiAdapter.ViewHolder target = this.target;
    // Clearing drops the target reference, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multi_image = null;
    target.multi_page = null;
  }
}
