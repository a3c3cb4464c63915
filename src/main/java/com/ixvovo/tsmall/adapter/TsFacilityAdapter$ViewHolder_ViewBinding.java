/*
 * Connects the view fields of a TsFacilityAdapter.ViewHolder to the views of one inflated row, and
 * releases them later. The constructor looks up each field by id under the given root view. unbind
 * nulls those fields so the holder no longer holds the row's views.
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

public class TsFacilityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TsFacilityAdapter.ViewHolder target;
  
  /**
   * Each lookup throws when its id is missing under view or the view has another type, so the row
   * layout must contain all five ids with these types.
   */
  public TsFacilityAdapter$ViewHolder_ViewBinding(TsFacilityAdapter.ViewHolder target, View view) {
    this.target = target;
    target.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(view, R.id.summary, "field 'summary'", TextView.class);
    target.brand_view = Utils.findRequiredViewAsType(view, R.id.brand_view, "field 'brand_view'", RelativeLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(view, R.id.view_empty, "field 'view_empty'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    TsFacilityAdapter.ViewHolder viewHolder = this.target;
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target before the fields makes a second unbind call reach the exception above
    // instead of silently passing.
    this.target = null;
    viewHolder.imageView = null;
    viewHolder.title = null;
    viewHolder.summary = null;
    viewHolder.brand_view = null;
    viewHolder.view_empty = null;
  }
}
