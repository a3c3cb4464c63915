/*
 * Binds MultiActivity's toolbar buttons and grid after the base class binds its own views. unbind
 * clears these fields, then calls the base unbind.
 */
package com.ixvovo.tsmall.edm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BaseActivity_ViewBinding;

public class MultiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MultiActivity target;

  public MultiActivity_ViewBinding(MultiActivity target) {
    // With no root given, the window's decor view is the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MultiActivity_ViewBinding(MultiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btn_toolbar_left = Utils.findRequiredViewAsType(source,
        R.id.btn_toolbar_left, "field 'btn_toolbar_left'", ImageView.class);
    target.btn_toolbar_right = Utils.findRequiredViewAsType(source,
        R.id.btn_toolbar_right, "field 'btn_toolbar_right'", TextView.class);
    target.view_list = Utils.findRequiredViewAsType(source,
        R.id.view_list, "field 'view_list'", UltimateRecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_left = null;
    target.btn_toolbar_right = null;
    target.view_list = null;

    super.unbind();
  }
}
