/*
 * Shows the images of one DM starting at a chosen position. launch serializes an EDMDetailInfo to
 * JSON with Gson and passes it with the position as extras. onCreate sets up a toolbar button,
 * then finishes if the JSON extra is missing. On first creation only, it adds a
 * FeatureImageListFragment built from the extras to content_container.
 */
package com.ixvovo.tsmall.edm;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BaseActivity;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;

public class EDMImageListActivity extends BaseActivity
{

    //<editor-fold desc=" Field ">
    private static final String FEATURE_IMAGES = "imageList";
    private static final String POSITION = "position";

    /**
     * Static, so it holds the toolbar button of the most recently created instance and can be
     * reached without an instance.
     */
    public static ImageView addToolbarRight;

    //</editor-fold>

    //<editor-fold desc=" Public Method ">
    public static void launch (Activity activity, EDMDetailInfo info, int position)
    {
        Intent intent = new Intent(activity, EDMImageListActivity.class);
        // Gson leaves out transient fields, so only the non-transient fields of info reach the
        // next screen.
        intent.putExtra(FEATURE_IMAGES, new Gson().toJson(info));
        intent.putExtra(POSITION, position);

        activity.startActivity(intent);

    }
    //</editor-fold>

    //<editor-fold desc=" LifeCycle ">
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_feature_image_list);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_edm_title));
        addToolbarRight = (ImageView)findViewById(R.id.add_toolbar_right);
        addToolbarRight.setVisibility(View.VISIBLE);
        addToolbarRight.setImageResource(R.drawable.btn_nav_multi);
        // With no JSON there is nothing to show, so the activity closes. The toolbar set up above
        // is already in place by then.
        if (getIntent().getStringExtra(FEATURE_IMAGES) == null)
        {
            finish();
            return;
        }
        // A recreated activity keeps the fragment it had.
        if (savedInstanceState != null)
        {
            return;
        }
        // This is the framework android.app FragmentManager, so the added fragment must be a
        // framework fragment. A missing position extra defaults to 0.
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                        .add(R.id.content_container,
                                        FeatureImageListFragment
                                                        .newInstance(getIntent().getStringExtra(FEATURE_IMAGES),
                                                                        getIntent().getIntExtra(POSITION, 0)))
                        .commit();
    }
    //</editor-fold>

}
