/*
 * Builds a tab-style TextView with 14sp text and the news_not_click background, laid out to share
 * a horizontal LinearLayout equally with its siblings.
 */
package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;

public class TsListBar {

    public static TextView getView(Context context) {
        TextView tvBtn = new TextView(context);
        //btn背景和字大小
        tvBtn.setTextSize(14);
        tvBtn.setBackgroundResource(R.drawable.news_not_click);
        //btn布局
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Margins are raw pixels, so their visible size varies with screen density.
        param.setMargins(15, 0, 15, 0);
        tvBtn.setLayoutParams(param);
        return tvBtn;
    }
}
