/*
 * Binds the icon and label views of a feature row holder, and clears them on unbind. Each view is
 * looked up by id in the row layout. Through ButterKnife's required lookup, construction fails if
 * an id is missing.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MoreAdapter$DetailHolder_ViewBinding implements Unbinder {
  private MoreAdapter.DetailHolder target;

  public MoreAdapter$DetailHolder_ViewBinding(MoreAdapter.DetailHolder target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.img_left_icon, "field 'leftIcon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreAdapter.DetailHolder target = this.target;
    // Clearing drops the target reference, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.label = null;
  }
}
