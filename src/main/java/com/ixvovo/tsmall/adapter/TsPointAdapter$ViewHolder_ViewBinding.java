/*
 * Connects the five view fields of a TsPointAdapter.ViewHolder to the views of one inflated row,
 * and releases them later. The constructor resolves each field by id under the given root view.
 * unbind clears them so the holder drops its references to the row.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TsPointAdapter.ViewHolder target;
  
  /**
   * Each lookup throws when the id is missing under view or has another view type, so the row
   * layout must contain all five ids.
   */
  public TsPointAdapter$ViewHolder_ViewBinding(TsPointAdapter.ViewHolder target, View view) {
    this.target = target;
    target.news_img = Utils.findRequiredViewAsType(view, R.id.news_img, "field 'news_img'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(view, R.id.news_title, "field 'news_title'", TextView.class);
    target.news_time = Utils.findRequiredViewAsType(view, R.id.news_time, "field 'news_time'", TextView.class);
    target.news_view = Utils.findRequiredViewAsType(view, R.id.news_view, "field 'news_view'", LinearLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(view, R.id.view_empty, "field 'view_empty'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    TsPointAdapter.ViewHolder viewHolder = this.target;
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Nulling target first makes any repeated unbind call throw at the check above.
    this.target = null;
    viewHolder.news_img = null;
    viewHolder.news_title = null;
    viewHolder.news_time = null;
    viewHolder.news_view = null;
    viewHolder.view_empty = null;
  }
}
