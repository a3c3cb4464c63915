/*
 * Binds the bonus detail screen's views onto a BonusDetailActivity in the ButterKnife pattern. The
 * constructor first calls the base binding so inherited views are bound, then looks up each
 * required view in the source hierarchy and stores it in the activity's field, and hooks the
 * redeem text to the activity's redeemBonus. unbind reverses this once, clearing the fields and
 * the click listener before handing off to the base unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BonusDetailActivity target;

    private View txtRedeemView;

    public BonusDetailActivity_ViewBinding(BonusDetailActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BonusDetailActivity_ViewBinding(final BonusDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.imgBonus = Utils.findRequiredViewAsType(source, R.id.img_bonus_detail, "field 'imgBonus'", ImageView.class);
        target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_bonus_detail_place, "field 'txtPlace'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_bonus_detail_date, "field 'txtDate'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_bonus_detail_title, "field 'txtTitle'", TextView.class);
        target.txtContentWeb = Utils.findRequiredViewAsType(source, R.id.txt_content_web, "field 'txtContentWeb'", WebView.class);
        // The redeem view is fetched untyped first because it serves both as the field and as the
        // click source. Keeping it in txtRedeemView lets unbind detach the listener after the
        // activity's field has been nulled.
        View view = Utils.findRequiredView(source, R.id.txt_redeem, "field 'txtRedeem' and method 'redeemBonus'");
        target.txtRedeem = Utils.castView(view, R.id.txt_redeem, "field 'txtRedeem'", TextView.class);
        txtRedeemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redeemBonus();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // this.target is nulled before any field is cleared, so a second unbind hits the guard and
        // throws instead of touching an activity that has already been released.
        BonusDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgBonus = null;
        target.txtPlace = null;
        target.txtDate = null;
        target.txtTitle = null;
        target.txtContentWeb = null;
        target.txtRedeem = null;
        target.mProgressBar = null;

        txtRedeemView.setOnClickListener(null);
        txtRedeemView = null;

        super.unbind();
    }
}
