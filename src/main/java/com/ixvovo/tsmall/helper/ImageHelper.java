package com.ixvovo.tsmall.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images (http(s) or file:// urls) into ImageViews with Picasso.
 */
public class ImageHelper {

    /**
     * A null or empty url loads nothing and clears the view, so a recycled row shows no old
     * image.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Picasso.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .into(imageView);
    }
}
