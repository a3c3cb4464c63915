/*
 * Finds the event list and the empty-state view under the root view, after the base class binds
 * its own views, and assigns them to TsPointActivity's fields. unbind nulls both before calling
 * the base unbind; a second unbind throws IllegalStateException.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;

public class TsPointActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsPointActivity target;

  public TsPointActivity_ViewBinding(TsPointActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TsPointActivity_ViewBinding(TsPointActivity target, View source) {
    super(target, source);

    this.target = target;

    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", UltimateRecyclerView.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    TsPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_list = null;
    target.view_empty = null;

    super.unbind();
  }
}
