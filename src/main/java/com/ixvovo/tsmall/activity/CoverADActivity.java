/*
 * Shows a full-screen cover advertisement using the first cover image stored by MemberHelper. The
 * screen closes when the user taps the cancel icon or anywhere on the root view. The image is
 * loaded in onResume, so it is applied again each time the screen returns to the front.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.BannerItem;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.List;

public class CoverADActivity extends AppCompatActivity {

    @BindView(R.id.activity_cover_ad)
    View activity_cover_ad;

    @BindView(R.id.img_cover_ad)
    RoundedImageView imgCover;

    @BindView(R.id.btn_cancel)
    ImageView btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_ad);
        ButterKnife.bind(this);

        // Both the cancel icon and the whole root layout dismiss the screen.
        btnCancel.setOnClickListener(v -> finish());
        activity_cover_ad.setOnClickListener(v -> finish());

        UniUtility.applyEdgeToEdge(this,activity_cover_ad);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupViews();
    }

    private void setupViews() {
        List<BannerItem> bannerListItems = MemberHelper.getCoverImages(this);
        // An empty list or a blank URL leaves the image view as the layout defines it.
        if( bannerListItems.size() > 0 && !TextUtils.isEmpty(bannerListItems.get(0).getFeatureImage().getFeatureImageUrl()) ) {
            // fit() scales the image to the view's measured size, waiting for layout if needed.
            Picasso.with(this).load(bannerListItems.get(0).getFeatureImage().getFeatureImageUrl()).fit().into(imgCover);
        }
    }
}
