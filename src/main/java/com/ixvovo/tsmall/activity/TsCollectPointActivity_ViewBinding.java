/*
 * Binds TsCollectPointActivity's seven text and image views from a root view and clears them on
 * unbind, using ButterKnife's generated binding pattern. The base class binds the views shared
 * through BaseActivity, and its unbind runs after this class clears its own fields.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsCollectPointActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsCollectPointActivity target;

  public TsCollectPointActivity_ViewBinding(TsCollectPointActivity target) {
    // Binds against the window's decor view, so the activity's content view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public TsCollectPointActivity_ViewBinding(TsCollectPointActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtbar_1 = Utils.findRequiredViewAsType(source, R.id.txtbar_1, "field 'txtbar_1'", TextView.class);
    target.txtbar_2 = Utils.findRequiredViewAsType(source, R.id.txtbar_2, "field 'txtbar_2'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.view_barcode_1 = Utils.findRequiredViewAsType(source, R.id.view_barcode_1, "field 'view_barcode_1'", ImageView.class);
    target.view_barcode_2 = Utils.findRequiredViewAsType(source, R.id.view_barcode_2, "field 'view_barcode_2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TsCollectPointActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtbar_1 = null;
    target.txtbar_2 = null;
    target.txtPoint = null;
    target.view_barcode_1 = null;
    target.view_barcode_2 = null;

    // This class's fields are cleared first, then the base binding's.
    super.unbind();
  }
}
