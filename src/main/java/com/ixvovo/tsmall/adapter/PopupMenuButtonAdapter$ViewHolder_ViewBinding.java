/*
 * Puts the popup menu button from R.id.btn_popup_menu into the holder's button field, failing if
 * that view is missing. unbind later drops both the holder and that field.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class PopupMenuButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopupMenuButtonAdapter.ViewHolder target;

  public PopupMenuButtonAdapter$ViewHolder_ViewBinding(PopupMenuButtonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.btn_popup_menu, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    PopupMenuButtonAdapter.ViewHolder target = this.target;
    // Clearing target right after this check means a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
