/*
 * Shows a titled list of extra features and opens a screen for the tapped row. onCreate inflates
 * the layout, binds navBar and listView, then fills the list from a string array resource, and
 * onItemClick maps the tapped row's position to its action.
 */
package com.ixvovo.tsmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.MoreAdapter;
import com.ixvovo.tsmall.edm.EDMActivity;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.UniUtility;

public class MoreActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.navbar)
    NavBar navBar;
    @BindView(R.id.listview)
    ListView listView;

    private MoreAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // until it runs, navBar and listView are null.
        ButterKnife.bind(this);
        navBar.setTitle(R.string.title_more);
        UniUtility.applyBottomInset(this,findViewById(android.R.id.content));

        // Row order follows the string array, so reordering its entries changes which row each
        // position check in onItemClick acts on.
        adapter = new MoreAdapter(this, getResources().getStringArray(R.array.MoreFeatureTitleArray));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0) {
            startActivity(new Intent(this, StoreActivity.class));
        }
        else if(position == 1) {
            startActivity(new Intent(this, EDMActivity.class));
        }
        else if(position == 2) {

        }
        else if(position == 3) {
            Toast.makeText(this, "設定", Toast.LENGTH_SHORT).show();
        }
    }

}
