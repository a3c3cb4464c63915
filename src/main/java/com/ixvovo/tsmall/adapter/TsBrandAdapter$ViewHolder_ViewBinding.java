/*
 * Looks up the image, title, summary, brand layout and empty-state layout of a brand cell by id,
 * and stores them in the TsBrandAdapter.ViewHolder fields. unbind sets them back to null.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TsBrandAdapter.ViewHolder target;

  public TsBrandAdapter$ViewHolder_ViewBinding(TsBrandAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so a bound holder
    // always has all five views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.brand_view = Utils.findRequiredViewAsType(source, R.id.brand_view, "field 'brand_view'", RelativeLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TsBrandAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.summary = null;
    target.brand_view = null;
    target.view_empty = null;
  }
}
