package com.ixvovo.tsmall.edm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BaseActivity;

/**
 * Pages of one downloaded e-DM, opened from the downloaded list with the DM as JSON under
 * DMGridFragment.KEY_DM_JSON_STR.
 */
public class BrowseDMActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_feature_image_list);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_edm_title));
        // The pages' fragment sets its quick-view handler on the viewer's toolbar button.
        EDMImageListActivity.addToolbarRight = (ImageView) findViewById(R.id.add_toolbar_right);
        EDMImageListActivity.addToolbarRight.setVisibility(View.VISIBLE);
        EDMImageListActivity.addToolbarRight.setImageResource(R.drawable.btn_nav_multi);
        String dmJson = getIntent().getStringExtra(DMGridFragment.KEY_DM_JSON_STR);
        if (dmJson == null)
        {
            finish();
            return;
        }
        // A recreated activity keeps the fragment it had.
        if (savedInstanceState != null)
        {
            return;
        }
        getFragmentManager().beginTransaction()
                        .add(R.id.content_container, FeatureImageListFragment.newInstance(dmJson, 0))
                        .commit();
    }
}
