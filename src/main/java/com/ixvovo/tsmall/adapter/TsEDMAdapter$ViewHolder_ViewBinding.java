/*
 * Looks up the image, title, download and delete views of an EDM row by id, and stores them in the
 * TsEDMAdapter.ViewHolder fields. unbind sets them back to null.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsEDMAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TsEDMAdapter.ViewHolder target;

  public TsEDMAdapter$ViewHolder_ViewBinding(TsEDMAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when a view is missing or of another class, so every field is set once
    // construction finishes.
    target.edm_img = Utils.findRequiredViewAsType(source, R.id.edm_img, "field 'edm_img'", ImageView.class);
    target.edm_title = Utils.findRequiredViewAsType(source, R.id.edm_title, "field 'edm_title'", TextView.class);
    target.edm_download = Utils.findRequiredViewAsType(source, R.id.edm_download, "field 'edm_download'", TextView.class);
    target.edm_delete = Utils.findRequiredViewAsType(source, R.id.edm_delete, "field 'edm_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    TsEDMAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edm_img = null;
    target.edm_title = null;
    target.edm_download = null;
    target.edm_delete = null;
  }
}
