/*
 * Wires the six views of a rewards-history row into a TsRewardsHistoryAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id under source and casts it to its field's
 * type. unbind clears target and then every field, so it must follow the constructor and can
 * succeed only once.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsRewardsHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TsRewardsHistoryAdapter.ViewHolder target;

  @UiThread
  public TsRewardsHistoryAdapter$ViewHolder_ViewBinding(TsRewardsHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails as soon as the holder is built.
    target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", TextView.class);
    target.view_time = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'view_time'", TextView.class);
    target.view_symbol = Utils.findRequiredViewAsType(source, R.id.view_symbol, "field 'view_symbol'", TextView.class);
    target.view_point = Utils.findRequiredViewAsType(source, R.id.view_point, "field 'view_point'", TextView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsRewardsHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_title = null;
    target.view_time = null;
    target.view_symbol = null;
    target.view_point = null;
    target.view_empty = null;
    target.view = null;
  }
}
