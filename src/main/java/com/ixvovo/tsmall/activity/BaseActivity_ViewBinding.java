/*
 * ButterKnife binding for BaseActivity. The constructor assigns every shared toolbar and search
 * view to the activity's fields and wires the back and clear icons to backClicked and clear. The
 * one-argument form searches the whole window decor view. unbind reverses this, nulling the fields
 * and detaching both click listeners, and it can run only once.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * The back and clear views are kept here so unbind can still detach their listeners after the
   * activity's own fields are nulled.
   */
  private View btnToolbarLeftView;

  private View clearView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent, so every subclass layout must contain all of
    // these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar_left, "field 'btnToolbarLeft' and method 'backClicked'");
    target.btnToolbarLeft = Utils.castView(view, R.id.btn_toolbar_left, "field 'btnToolbarLeft'", ImageView.class);
    btnToolbarLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not trigger back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.addToolbarRight = Utils.findRequiredViewAsType(source, R.id.add_toolbar_right, "field 'addToolbarRight'", ImageView.class);
    target.btnToolbarRight = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_right, "field 'btnToolbarRight'", TextView.class);
    target.btnImgToolbarRight = Utils.findRequiredViewAsType(source, R.id.btn_img_toolbar_right, "field 'btnImgToolbarRight'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchbar = Utils.findRequiredViewAsType(source, R.id.searchbar, "field 'searchbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnToolbarLeft = null;
    target.addToolbarRight = null;
    target.btnToolbarRight = null;
    target.btnImgToolbarRight = null;
    target.toolbarTitle = null;
    target.searchbar = null;
    target.clear = null;
    target.editText = null;

    // Removing the listeners stops the views from holding references to the activity.
    btnToolbarLeftView.setOnClickListener(null);
    btnToolbarLeftView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
