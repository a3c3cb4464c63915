/*
 * Binds the view fields of a StoreActivity to views from a layout and later clears them. The
 * one-argument constructor searches the activity's whole window decor view. The two-argument
 * constructor searches any given root and fills each field in turn. unbind may run at most once
 * after binding, and it drops every view reference so the activity no longer holds the views.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBar;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so a
    // layout missing any of these nine views fails while this object is built rather than on first
    // use.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBar.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txtAddress'", TextView.class);
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'imgStore'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtName'", TextView.class);
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_store_tel, "field 'txtTel'", TextView.class);
    target.txtOpenTime = Utils.findRequiredViewAsType(source, R.id.txt_store_opentime_content, "field 'txtOpenTime'", TextView.class);
    target.btnCallCSR = Utils.findRequiredViewAsType(source, R.id.btn_store_call_csr, "field 'btnCallCSR'", Button.class);
    target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btn_store_navigation, "field 'btnNavigation'", Button.class);
    target.btnBrandInfo = Utils.findRequiredViewAsType(source, R.id.btn_store_brand_info, "field 'btnBrandInfo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.txtAddress = null;
    target.imgStore = null;
    target.txtName = null;
    target.txtTel = null;
    target.txtOpenTime = null;
    target.btnCallCSR = null;
    target.btnNavigation = null;
    target.btnBrandInfo = null;
  }
}
