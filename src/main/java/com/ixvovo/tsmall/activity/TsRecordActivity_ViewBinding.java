/*
 * Binds TsRecordActivity's two radio buttons, list and empty view by id, and clears them again on
 * unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;

public class TsRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TsRecordActivity target;

    public TsRecordActivity_ViewBinding(TsRecordActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TsRecordActivity_ViewBinding(TsRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it, and the quoted field name identifies the
        // binding in the error raised when the view is missing.
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", RadioButton.class);
        target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", RadioButton.class);
        target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", UltimateRecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TsRecordActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt1 = null;
        target.bt2 = null;
        target.view_list = null;
        target.view_empty = null;

        super.unbind();
    }
}
