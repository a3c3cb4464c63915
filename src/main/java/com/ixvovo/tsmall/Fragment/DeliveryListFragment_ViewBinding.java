/*
 * Binds the empty-state container, its text and its image from a fragment's layout into three
 * fields of that fragment, and nulls them again on unbind. The constructor looks each view up by
 * id under the given root and casts it to the field's type. Unbind may run only once per binding.
 */
package com.ixvovo.tsmall.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class DeliveryListFragment_ViewBinding implements Unbinder {
  private DeliveryListFragment target;

  public DeliveryListFragment_ViewBinding(DeliveryListFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mEmptyText'", TextView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'mImgEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryListFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mImgEmpty = null;
  }
}
