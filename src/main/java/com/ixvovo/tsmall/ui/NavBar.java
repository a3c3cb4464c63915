package com.ixvovo.tsmall.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;

/**
 * Title bar of the older screens: a back button on the left, the title in the middle and a
 * container on the right for a screen's own buttons. Like NavBarLeftText, but the back button is
 * the back-arrow image.
 */
public class NavBar extends RelativeLayout {
    private ImageView backBtn;
    private TextView title;
    private FrameLayout rightContainer;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        backBtn = new ImageView(context);
        backBtn.setImageResource(R.drawable.btn_nav_back);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backBtn, backParams);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        rightContainer = new FrameLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightContainer, rightParams);

        // As in NavBarLeftText, the back button closes the host only when it is an Activity.
        if (context instanceof Activity) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            });
        }

        // The top padding becomes the status bar height, and a fixed height grows by it.
        NavBarLeftText.applyStatusBarPadding(this);
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setTitle(int id) {
        this.title.setText(id);
    }

    public void addViewToRight(View v) {
        rightContainer.addView(v);
    }
}
