/*
 * Combines a CircleProgressBar with five star views inflated from view_member_circle_star into a
 * membership meter. Every constructor runs init, which looks up the stars and the ring by id.
 * setProgress forwards the value to the ring and fills stars in 20-point bands. The ring turns the
 * value into an angle using its own max, while the star bands assume a 0 to 100 scale.
 */
package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;

/**
 * 帶有五顆星星的圓形進度條
 */
public class StarCircleProgressBar extends RelativeLayout {

    /**
     * Filled in left-to-right order by setProgress; star1 is filled in every band.
     */
    private TextView star1, star2, star3 ,star4 ,star5;
    private CircleProgressBar circleProgressBar;


    public StarCircleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public StarCircleProgressBar(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public StarCircleProgressBar(Context context, AttributeSet set, int id) {
        super(context, set, id);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_member_circle_star, this, true);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
        circleProgressBar = findViewById(R.id.circle_progress_bar);
    }

    public void setProgress(int progress) {
        // The int value is widened to float for the ring, which redraws on its own.
        circleProgressBar.setProgress(progress);
        // Values of 20 or less, including 0 and negatives, still fill one star; each band sets all
        // five backgrounds, so a lower value empties stars that were filled earlier.
        if (progress <= 20) {
            star1.setBackgroundResource(R.drawable.img_member_star_full);
            star2.setBackgroundResource(R.drawable.img_member_star_empty);
            star3.setBackgroundResource(R.drawable.img_member_star_empty);
            star4.setBackgroundResource(R.drawable.img_member_star_empty);
            star5.setBackgroundResource(R.drawable.img_member_star_empty);

        } else if (progress > 20 && progress <= 40) {
            star1.setBackgroundResource(R.drawable.img_member_star_full);
            star2.setBackgroundResource(R.drawable.img_member_star_full);
            star3.setBackgroundResource(R.drawable.img_member_star_empty);
            star4.setBackgroundResource(R.drawable.img_member_star_empty);
            star5.setBackgroundResource(R.drawable.img_member_star_empty);

        } else if (progress > 40 && progress <= 60) {
            // For example, 55 lands in this band and fills three stars.
            star1.setBackgroundResource(R.drawable.img_member_star_full);
            star2.setBackgroundResource(R.drawable.img_member_star_full);
            star3.setBackgroundResource(R.drawable.img_member_star_full);
            star4.setBackgroundResource(R.drawable.img_member_star_empty);
            star5.setBackgroundResource(R.drawable.img_member_star_empty);

        } else if (progress > 60 && progress <= 80) {
            star1.setBackgroundResource(R.drawable.img_member_star_full);
            star2.setBackgroundResource(R.drawable.img_member_star_full);
            star3.setBackgroundResource(R.drawable.img_member_star_full);
            star4.setBackgroundResource(R.drawable.img_member_star_full);
            star5.setBackgroundResource(R.drawable.img_member_star_empty);

        } else if (progress > 80) {
            // Anything above 80, including values above 100, fills all five.
            star1.setBackgroundResource(R.drawable.img_member_star_full);
            star2.setBackgroundResource(R.drawable.img_member_star_full);
            star3.setBackgroundResource(R.drawable.img_member_star_full);
            star4.setBackgroundResource(R.drawable.img_member_star_full);
            star5.setBackgroundResource(R.drawable.img_member_star_full);
        }
    }
}
