/*
 * Binds TsInvoiceExchangeResultActivity's total, empty-view, message and list views from a source
 * view and clears them in unbind; no click listeners are set.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsInvoiceExchangeResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsInvoiceExchangeResultActivity target;

  public TsInvoiceExchangeResultActivity_ViewBinding(TsInvoiceExchangeResultActivity target) {
    // The activity's window decor view is the source for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TsInvoiceExchangeResultActivity_ViewBinding(TsInvoiceExchangeResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type.
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TsInvoiceExchangeResultActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTotal = null;
    target.emptyView = null;
    target.txtMessage = null;
    target.viewList = null;

    // The base class's bindings are cleared after these four fields.
    super.unbind();
  }
}
