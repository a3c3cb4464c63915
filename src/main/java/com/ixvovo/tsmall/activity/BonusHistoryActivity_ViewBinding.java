/*
 * Binds BonusHistoryActivity's summary labels, help button, list, progress bar and empty view in
 * the ButterKnife pattern, after the base binding has bound the inherited views. The help button
 * is the only clickable view: its debouncing listener forwards to questionRelated, and its raw
 * reference is kept so unbind can detach it. unbind runs once, clearing this class's fields and
 * listener before delegating to the base unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class BonusHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BonusHistoryActivity target;

    private View btnQuestionView;

    public BonusHistoryActivity_ViewBinding(BonusHistoryActivity target) {
        // The window's decor view is the search root, so ids resolve across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BonusHistoryActivity_ViewBinding(final BonusHistoryActivity target, View source) {
        super(target, source);
        this.target = target;

        target.txtTotalPoint = Utils.findRequiredViewAsType(source, R.id.txt_total_point, "field 'txtTotalPoint'", TextView.class);
        target.txtEndDate1 = Utils.findRequiredViewAsType(source, R.id.end_date_1, "field 'txtEndDate1'", TextView.class);
        target.txtEndDate2 = Utils.findRequiredViewAsType(source, R.id.end_date_2, "field 'txtEndDate2'", TextView.class);
        // The description string names both the field and the method, and it appears in the
        // exception thrown when the view is missing or has another type.
        View view = Utils.findRequiredView(source, R.id.btn_question, "field 'btnHowToGetPoint' and method 'questionRelated'");
        target.btnHowToGetPoint = Utils.castView(view, R.id.btn_question, "field 'btnHowToGetPoint'", Button.class);
        btnQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.questionRelated();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BonusHistoryActivity target = this.target;
        // Because this.target is nulled right after this check, a second call throws here instead
        // of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTotalPoint = null;
        target.txtEndDate1 = null;
        target.txtEndDate2 = null;
        target.btnHowToGetPoint = null;
        target.mListView = null;
        target.mProgressBar = null;
        target.mEmptyView = null;

        btnQuestionView.setOnClickListener(null);
        btnQuestionView = null;

        // The base unbind comes last, once this class's own fields and listener have been
        // released.
        super.unbind();
    }
}
