/*
 * Shows the image URIs it receives as a two-column grid scrolled to the given index. Tapping an
 * item returns that position under INDEX and finishes. The toolbar close button finishes without
 * setting a result.
 */
package com.ixvovo.tsmall.edm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BaseActivity;
import com.ixvovo.tsmall.adapter.EDMMultiAdapter;

import java.util.ArrayList;

public class MultiActivity extends BaseActivity{
    public static String INDEX = "index";
    public static String LIST = "list";
    EDMMultiAdapter adapter;

    @BindView(R.id.view_list) UltimateRecyclerView view_list;
    @BindView(R.id.btn_toolbar_left) ImageView btn_toolbar_left;
    @BindView(R.id.btn_toolbar_right) TextView btn_toolbar_right;

    private int index;
    private ArrayList<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multi);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_edm_quick_view));
        btn_toolbar_left.setVisibility(View.GONE);
        btn_toolbar_right.setText(getString(R.string.close));
        btn_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras come from FeatureImageListFragment. getExtras() is dereferenced, so they
        // must be present.
        index = getIntent().getExtras().getInt(INDEX);
        list = new ArrayList<>();
        // The extra replaces the empty list made above, and is null if LIST was not supplied.
        list = getIntent().getExtras().getStringArrayList(LIST);

        initView();
    }

    private void initView(){
        adapter = new EDMMultiAdapter(this);
        adapter.addAll(list);

        adapter.setOnViewClickedListener(new EDMMultiAdapter.OnViewClickedListener() {
            @Override
            public void OnClicked(int position) {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt(INDEX, position);
                // 99 matches REQ_GRID_ACTIVITY's value; the fragment checks only the request code
                // and non-null data. Reusing the launch intent means the returned extras also
                // carry LIST.
                setResult(99, getIntent().putExtras(bundle));
                finish();
            }
        });

        view_list.setLayoutManager(new GridLayoutManager(this, 2));
        view_list.setAdapter(adapter);
        // Scrolls the inner RecyclerView so the thumbnail of the page being viewed is on screen.
        view_list.mRecyclerView.scrollToPosition(index);
    }
}
