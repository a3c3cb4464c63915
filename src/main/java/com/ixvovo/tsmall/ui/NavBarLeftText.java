package com.ixvovo.tsmall.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixvovo.tsmall.R;

/**
 * Inflates view_navbar_left_text and takes its first three children by position as the back text,
 * the title and a container for extra right-hand views. When the context is an Activity, tapping
 * back finishes it. applyStatusBarPadding, shared with NavBar, moves the bar's content below the
 * status bar on each insets dispatch: the top padding becomes the status bar height, and a
 * fixed-height bar grows by the same amount so its content area keeps its size.
 */
public class NavBarLeftText extends RelativeLayout {
    public TextView backBtn;
    private TextView title;
    private FrameLayout rightContainer;

    public NavBarLeftText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_navbar_left_text, this, true);
        // These casts depend on the child order in the layout; reordering its children breaks
        // them.
        backBtn = (TextView) this.getChildAt(0);
        title = (TextView) this.getChildAt(1);
        rightContainer = (FrameLayout) this.getChildAt(2);

        // With a context that is not an Activity, the back text gets no click listener here.
        if (context instanceof Activity)
        {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            });
        }

        // 監聽 WindowInsets 變化並設置 NavBar 的 padding
        applyStatusBarPadding(this);
    }

    /**
     * 將 NavBar 的上方 padding 設定為狀態列高度 (NavBar uses it too)
     */
    static void applyStatusBarPadding(View bar) {
        // The listener runs on every insets dispatch, so the adjustment below has to give the same
        // result when repeated.
        ViewCompat.setOnApplyWindowInsetsListener(bar, (v, insets) -> {
            // 獲取狀態列高度
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;

            // 固定高度時需手動調整佈局高度以容納狀態列
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            // Only explicit pixel heights are adjusted; MATCH_PARENT and WRAP_CONTENT are negative
            // and a height of 0 is skipped.
            if (params != null && params.height > 0) {
                // 扣除目前的上方 padding，並添加狀態列高度
                int originalHeight = bar.getPaddingTop(); // 目前的上方 padding

                // A height of 56 with top padding 0 and a 24 px status bar becomes 56 - 0 + 24 =
                // 80; on the next dispatch the padding is already 24, so the height stays 80.
                if (originalHeight != statusBarHeight) {

                    // 重新設定為原始內容高度 + 狀態列高度
                    params.height = params.height- originalHeight + statusBarHeight;

                    // 應用更新後的佈局
                    bar.setLayoutParams(params);
                }
            }

            // 應用狀態列高度作為 padding
            bar.setPadding(bar.getPaddingLeft(), statusBarHeight, bar.getPaddingRight(), bar.getPaddingBottom());

            // The insets are returned unchanged to the dispatch.
            return insets;
        });
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setTitle(int id){
        this.title.setText(id);
    }
    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setBackBtnText(String text) {
        backBtn.setText(text);
    }

    public void addViewToRight(View v) {
        rightContainer.addView(v);
    }

}
