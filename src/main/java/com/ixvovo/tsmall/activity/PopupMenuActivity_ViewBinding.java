/*
 * Looks up the six views PopupMenuActivity declares with BindView, assigns them to its fields and
 * nulls them again on unbind. It adds no listeners, because the activity wires its clicks itself
 * in onCreate. Every lookup is required, so a layout missing any of these ids fails at bind time.
 * The one-argument constructor uses the window's decor view as the search root.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class PopupMenuActivity_ViewBinding implements Unbinder {
  private PopupMenuActivity target;

  public PopupMenuActivity_ViewBinding(PopupMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups do not depend on each other, so their order does not matter. All of them must
   * finish before the activity touches its fields.
   */
  public PopupMenuActivity_ViewBinding(PopupMenuActivity target, View source) {
    this.target = target;

    target.gridMenu = Utils.findRequiredViewAsType(source, R.id.grid_menu, "field 'gridMenu'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_popup_cancel, "field 'btnCancel'", Button.class);
    target.btnEditFav = Utils.findRequiredViewAsType(source, R.id.btn_popup_edit_fav, "field 'btnEditFav'", Button.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
    target.areaInstruction = Utils.findRequiredViewAsType(source, R.id.area_instruction, "field 'areaInstruction'", LinearLayout.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txt_instruction, "field 'txtInstruction'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupMenuActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridMenu = null;
    target.btnCancel = null;
    target.btnEditFav = null;
    target.layoutBackground = null;
    target.areaInstruction = null;
    target.txtInstruction = null;
  }
}
