/*
 * Binds UpdatePasswordActivity's btnSave field to R.id.btn_save and nulls it again on unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class UpdatePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdatePasswordActivity target;

    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // The one-argument form looks views up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
        super(target, source);

        this.target = target;
        // Throws, naming btnSave in the message, if the id is missing or is not a Button.
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);

    }

    @Override
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // this.target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSave = null;

        super.unbind();
    }
}
