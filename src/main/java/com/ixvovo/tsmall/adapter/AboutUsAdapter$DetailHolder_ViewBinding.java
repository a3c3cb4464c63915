/*
 * Binds the icon and label views of an about-us row holder by looking each up by id in the row
 * view, and clears both again on unbind.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class AboutUsAdapter$DetailHolder_ViewBinding implements Unbinder {
  private AboutUsAdapter.DetailHolder target;

  public AboutUsAdapter$DetailHolder_ViewBinding(AboutUsAdapter.DetailHolder target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.img_left_icon, "field 'leftIcon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsAdapter.DetailHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.label = null;
  }
}
