/*
 * Extends the base activity's binding to attach GiftDetailActivity's seven views: the image, three
 * text fields, the web view, the redeem label and the progress bar. The superclass constructor
 * runs first for its own bindings, and then each view here is looked up by id; the lookup throws
 * if the view is missing or mistyped. unbind nulls these seven fields and then delegates to the
 * superclass.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class GiftDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept apart from the superclass's reference so this class can clear its own fields and detect
     * a repeated unbind.
     */
    private GiftDetailActivity target;

    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_bonus_detail, "field 'imgGift'", ImageView.class);
        target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_bonus_detail_place, "field 'txtPlace'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_bonus_detail_date, "field 'txtDate'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_bonus_detail_title, "field 'txtTitle'", TextView.class);
        target.txtContentWeb = Utils.findRequiredViewAsType(source, R.id.txt_content_web, "field 'txtContentWeb'", WebView.class);
        target.txtRedeem = Utils.findRequiredViewAsType(source, R.id.txt_redeem, "field 'txtRedeem'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GiftDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGift = null;
        target.txtPlace = null;
        target.txtDate = null;
        target.txtTitle = null;
        target.txtContentWeb = null;
        target.txtRedeem = null;
        target.mProgressBar = null;

        // Subclass fields are cleared first and super.unbind runs last. A second call throws above
        // before it reaches the superclass.
        super.unbind();
    }
}
