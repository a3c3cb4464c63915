/*
 * Shows a swipeable, full-screen gallery of the images of one detail object that are already saved
 * in its folder on external storage, with pinch zoom, double-tap zoom and drag panning of the
 * current image. onCreate parses the JSON argument and keeps, in the order of the object's images
 * list, the names that match a file in that folder. That fileNameList then drives the adapter's
 * page count, the "n / total" counter and the file URIs handed to MultiActivity. Touches on the
 * pager go to a scale detector and a gesture detector, which call back into this fragment. The
 * current page's ImageView is found by its "img"+position tag. A thumbnail chosen in MultiActivity
 * comes back as an index that moves the pager.
 */
package com.ixvovo.tsmall.edm;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.common.EDMConstant;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;

import java.io.File;
import java.util.ArrayList;

public class FeatureImageListFragment extends Fragment
		implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

	/**
	 * Request code for starting MultiActivity; onActivityResult matches on it.
	 */
	public static final int REQ_GRID_ACTIVITY = 99;

	/**
	 * Argument key for the JSON string that onCreate parses into an EDMDetailInfo.
	 */
	private static final String FEATURE_IMAGES = "imageList";
	private static final String POSITION = "position";

	@BindView(R.id.photo_indicator)
	CirclePageIndicator photo_indicator;
	@BindView(R.id.photo_pager)
	ViewPager photoPager;
	@BindView(R.id.btn_close)
	View btn_close;
	@BindView(R.id.pager)
	TextView pager;

	private ImageAdapter imageAdapter;

	private EDMDetailInfo mDM;
	private String dmPath;
	private int position;

	/**
	 * Double tap toggles between 1 and maxScale, while pinch results are clamped to the range
	 * minScale to maxScale.
	 */
	private float maxScale = 2.0f;
	private float minScale = 1.0f;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mDetector;
    /**
     * True while a page swipe is under way, that is, while the page offset is nonzero. The touch
     * listener then skips both detectors, so zooming and panning don't fight the swipe.
     */
    private boolean isViewPagerScrolling = false;

	/**
	 * File URIs built in onCreateView, one per fileNameList entry, in page order.
	 */
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * Current page, kept by onPageSelected and sent to MultiActivity as its start position.
	 */
	private int index = 0;
	private ArrayList<String> fileNameList;

	public FeatureImageListFragment() {

	}

	public static FeatureImageListFragment newInstance(String imageList, int position) {
		FeatureImageListFragment fragment = new FeatureImageListFragment();
		Bundle args = new Bundle();
		args.putString(FEATURE_IMAGES, imageList);
		args.putInt(POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		String dmJson = bundle.getString(FEATURE_IMAGES);
		if (dmJson == null) {
			return;
		}

		mDM = new Gson().fromJson(dmJson, EDMDetailInfo.class);
		position = bundle.getInt(POSITION, 0);

		// The folder is the app's external files dir plus the dm_path string, store code and
		// edm_id. The trailing "/" lets bare file names be appended.
		dmPath = getActivity().getExternalFilesDir("") + getString(R.string.dm_path) +
				EDMConstant.gStoreCode + "/" + mDM.edm_id + "/";
		final File dm = new File(dmPath);

		String[] fileNames = new String[0];
		if (dm.isDirectory()) {
			fileNames = dm.list();
		}

		fileNameList = new ArrayList<>();
		// Order and duplicates follow the images list, not the directory listing. For example,
		// three images of which only two are on disk give a list of two, so the counter reads "1 /
		// 2".
		for (String thumb_image : this.mDM.images) {
			String header = Utility.getSuffixString(thumb_image, "/");
			for (String fileName : fileNames) {
				if (header.equals(fileName)) {
					fileNameList.add(fileName);
				}
			}
		}

		if (mDM == null) {
			return;
		}

		dmPath = getActivity().getExternalFilesDir("") + getString(R.string.dm_path) +
				EDMConstant.gStoreCode + "/" + mDM.edm_id + "/";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_feature_image_list2,
				container, false);
		ButterKnife.bind(this, rootView);

		imageAdapter = new ImageAdapter();

		// Photo Image Slide.
		photoPager.setOffscreenPageLimit(3);
		photoPager.setAdapter(imageAdapter);

		photo_indicator.setViewPager(photoPager);
		photo_indicator.setVisibility(View.GONE);
		photoPager.setCurrentItem(position);

		// Gestures
		mDetector = new GestureDetector(getActivity(), this);
		mDetector.setOnDoubleTapListener(this);
		mScaleDetector = new ScaleGestureDetector(getActivity(), this);

		photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is 0 only when a page sits exactly in place.
                isViewPagerScrolling = positionOffset != 0;
            }

			@Override
			public void onPageSelected(int position) {
                // The label is 1-based, so position 2 of 5 shows "3 / 5".
                pager.setText((position+1)+" / "+fileNameList.size());
                index = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		photoPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView imageView = getImageView();
                // Both detectors see every event, because `|` does not short-circuit. The event is
                // consumed only when the current image is zoomed, which stops the pager from
                // swiping. At scale 1 it returns false and the pager handles the swipe.
                if (!isViewPagerScrolling) {
                    boolean mScaleDetectorResult = mScaleDetector.onTouchEvent(event);
                    boolean mDetectorResult = mDetector.onTouchEvent(event);
                    if(mScaleDetectorResult | mDetectorResult){
                        if (imageView != null && 1f != imageView.getScaleX()){
                            return true;
                        }
                    }
                }
                return false;
            }
        });

		pager.setText("1 / " + fileNameList.size());
		// Opens MultiActivity with the current index and the URI list. The chosen position comes
		// back through onActivityResult under REQ_GRID_ACTIVITY.
		EDMImageListActivity.addToolbarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FeatureImageListFragment.this.getActivity(), MultiActivity.class);
				android.os.Bundle b = new android.os.Bundle();
				b.putInt(MultiActivity.INDEX, index);
				b.putStringArrayList(MultiActivity.LIST, list);
				intent.putExtras(b);
				startActivityForResult(intent, REQ_GRID_ACTIVITY);

			}
		});

		// One URI per entry in fileNameList, which holds only the images found on disk. These
		// file URIs are what MultiActivity shows.
		for (int x = 0; x < fileNameList.size(); x++) {
			String uri = "file://" + dmPath + fileNameList.get(x);
			list.add(uri);
		}


		return rootView;
	}
	/**
	 * Reached from the close button binding and from a confirmed single tap.
	 */
	@OnClick(R.id.btn_close)
	void close(){
        if(getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
	}


	/**
	 * Creates a new ImageView for each page and never reuses it.
	 */
	class ImageAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView ivPhoto = new ImageView(container.getContext());
			container.addView(ivPhoto, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);

			String key = "file://" + dmPath + fileNameList.get(position);
			ImageHelper.loadImage(getActivity(), ivPhoto, key);
			// getImageView finds the page by this tag, so both places must use getViewKey.
			ivPhoto.setTag(getViewKey(position));
			return ivPhoto;
		}

		public String getViewKey(int position){
			return "img"+String.valueOf(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return fileNameList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page object.
			return view.equals(object);
		}
	}

	/**
	 * Double-tap handler that first clears any pan. Only a scale of exactly maxScale animates back
	 * to 1 over 250 ms and shows the close button. Any other scale, such as 1.5 after a pinch,
	 * animates up to maxScale and hides the button.
	 */
	private void scaleImage() {
		ImageView imageView = getImageView();
		imageView.setTranslationX(0);
		imageView.setTranslationY(0);
		if (imageView.getScaleX() == maxScale) {
			imageView.animate().scaleX(1f).scaleY(1f).setDuration(250);
			imageAdapter.notifyDataSetChanged();
			btn_close.setVisibility(View.VISIBLE);
		}else{
			imageView.animate().scaleX(maxScale).scaleY(maxScale).setDuration(250);
			btn_close.setVisibility(View.GONE);
		}

	}

	/**
	 * The detector's factor multiplies the current scale, and the result is clamped. For example,
	 * 1.5 × 1.6 = 2.4 becomes 2.0. Reaching 1 animates the pan back to zero and shows the close
	 * button.
	 */
	private void scaleImage(float scale) {
		ImageView image = getImageView();
		float scaleValue = scale * image.getScaleX();
		scaleValue = getLegalValue(
				scaleValue,
				maxScale,
				minScale
		);
		image.setScaleX(scaleValue);
		image.setScaleY(scaleValue);
		if (scaleValue == 1f) {
			image.animate().translationX(0);
			image.animate().translationY(0);
			btn_close.setVisibility(View.VISIBLE);
		}else{
			btn_close.setVisibility(View.GONE);
		}
	}

	/**
	 * The minimum is applied after the maximum, so when minValue exceeds maxValue the result is
	 * minValue.
	 */
	private static float getLegalValue(float value, float maxValue, float minValue) {
		if (value > maxValue) {
			value = maxValue;
		}

		if (value < minValue) {
			value = minValue;
		}
		return value;
	}

	private ImageView getImageView() {
		// findViewWithTag returns null when the current page's view is not attached.
		return (ImageView) photoPager.findViewWithTag(imageAdapter.getViewKey(photoPager.getCurrentItem()));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Pans only while zoomed. GestureDetector's distance is the old position minus the new one, so
	 * it is negated to follow the finger. The translation is clamped to half the view size, so a
	 * 1000 px wide view moves between -500 and 500.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		ImageView image = getImageView();
		if (image.getScaleX() != 1f) {
			distanceX = -distanceX;
			distanceY = -distanceY;

			float transX = image.getTranslationX() + distanceX;
			float transY = image.getTranslationY() + distanceY;

			int mImageWidth = image.getWidth() / 2;
			int mImageHeight = image.getHeight() / 2;

			transX = getLegalValue(
					transX,
					mImageWidth,
					-mImageWidth
			);
			transY = getLegalValue(
					transY,
					mImageHeight,
					-mImageHeight
			);

			image.setTranslationX(transX);
			image.setTranslationY(transY);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * Fires only once a double tap is ruled out, so a single tap closes while a double tap zooms.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		close();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		scaleImage();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		scaleImage(detector.getScaleFactor());
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when MultiActivity closes through its toolbar button, because that path
		// sets no result.
		if(requestCode == REQ_GRID_ACTIVITY && data !=null){
			photoPager.setCurrentItem(data.getExtras().getInt(MultiActivity.INDEX));
		}
	}
}
