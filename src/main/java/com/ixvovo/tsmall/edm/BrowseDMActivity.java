package com.ixvovo.tsmall.edm;

import android.os.Bundle;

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
        String dmJson = getIntent().getStringExtra(DMGridFragment.KEY_DM_JSON_STR);
        if (dmJson == null)
        {
            finish();
            return;
        }
        getFragmentManager().beginTransaction()
                        .add(R.id.content_container, FeatureImageListFragment.newInstance(dmJson, 0))
                        .commit();
    }
}
