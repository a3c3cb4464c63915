/*
 * Pages a list of banners in a ViewPager with one ImageView per page, which Picasso fills from
 * each banner's feature image URL. Clicks go to the host context when it implements
 * BannerPagerAdapterListener. The view returned by instantiateItem is also the page key that
 * isViewFromObject and destroyItem receive.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.BannerItem;
import com.ixvovo.tsmall.utilities.NetworkManager;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private static final String TAG = BannerPagerAdapter.class.getSimpleName();

    private Context mContext;
    private List<BannerItem> mBanners;
    private BannerPagerAdapterListener mListener;

    public interface BannerPagerAdapterListener {
        void onBannerClick(boolean isRedirectEnable, String url);
    }

    public BannerPagerAdapter(Context context, List<BannerItem> banners) {
        super();
        mBanners = banners;
        mContext = context;
        try {
            // When the context does not implement the listener, the cast exception is swallowed
            // and mListener stays null, so banner clicks do nothing.
            mListener = (BannerPagerAdapterListener) context;
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent, so its root must itself be an ImageView for
        // this cast to succeed.
        ImageView view = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);

        final BannerItem bannerItem = mBanners.get(position);
        container.addView(view);

        String imageUrl = bannerItem.getFeatureImage().getFeatureImageUrl();
        // With an empty URL no load is started and the page keeps whatever the inflated layout
        // shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            // When offline, NetworkPolicy.OFFLINE tells Picasso to skip the network and use only
            // its cache.
            if (NetworkManager.isOnline(mContext))
                Picasso.with(mContext).load(imageUrl).into(view);
            else
                Picasso.with(mContext).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).into(view);
        }
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onBannerClick(bannerItem.isRedirectEnable(), bannerItem.getRedirectURL());
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        // A null banner list yields zero pages instead of failing.
        return mBanners == null ? 0 : mBanners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match only by identity, because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }
}
