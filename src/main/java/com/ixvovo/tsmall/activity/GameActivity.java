/*
 * Shows a game menu screen with a title bar and a list fed by MemberAdapter that holds a single
 * entry. onCreate sets the layout, binds the views, and applies the bottom inset before it builds
 * the list. setupViews depends on listView already being bound.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.MemberAdapter;
import com.ixvovo.tsmall.ui.NavBar;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends AppCompatActivity {

    @BindView(R.id.navbar)
    NavBar navBar;

    @BindView(R.id.listview)
    ListView listView;

    private MemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);

        /* Setup Navbar */
        navBar.setTitle(R.string.title_game);

        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));

        /* Setup Views */
        setupViews();
    }

    private void setupViews() {
        List<MemberAdapter.AdapterData> dataList = new ArrayList<>();

        // This is the only row: a detail entry with the gamble label and icon. The values 3, true
        // and the empty string are passed to MemberAdapter as given.
        dataList.add(MemberAdapter.AdapterData.newDetail(
                getString(R.string.try_gamble),
                R.drawable.img_game_gamble_n,
                3,
                true,
                ""
        ));

        adapter = new MemberAdapter(this, dataList);
        // Lets focusable widgets inside each row take focus instead of the whole row taking it.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
    }
}
