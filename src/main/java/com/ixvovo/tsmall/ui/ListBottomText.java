/*
 * A row that inflates item_list_bottom, puts a text into its text view and can reveal a star
 * image. showStar only ever makes the star visible; passing false leaves the current visibility
 * unchanged.
 */
package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;

/**
 * The Context and Context/AttributeSet constructors inflate item_list_bottom and set tvText and
 * imgStar.
 */
public class ListBottomText extends LinearLayout {
    private TextView tvText;
    private ImageView imgStar;



    public ListBottomText(Context context) {
        super(context);
        init(context);
    }

    public ListBottomText(Context context, AttributeSet set) {
        super(context, set);
        init(context);

    }

    /**
     * This constructor does not run init, so the layout is not inflated and the child fields stay
     * unset.
     */
    public ListBottomText(Context context, AttributeSet set, int id) {
        super(context, set, id);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_list_bottom, this, true);
        tvText = findViewById(R.id.tv_text);
        imgStar = findViewById(R.id.img_star);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void showStar(boolean bShow) {
        // No else branch, so a star once shown stays visible after showStar(false).
        if (bShow)
            imgStar.setVisibility(VISIBLE);
    }
}
