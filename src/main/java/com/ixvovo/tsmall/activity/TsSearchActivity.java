/*
 * Shows a search bar over a list of past keywords stored through MemberHelper. A search starts
 * from the toolbar button or the enter key when the text is not empty. It saves the keyword at the
 * front of the history, then opens TsSearchListActivity with that keyword. The history is reloaded
 * from storage on every resume and after clearing, so the list matches what was saved.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.BrandSearchHistoryAdapter;
import com.ixvovo.tsmall.utilities.MemberHelper;

import java.util.ArrayList;

public class TsSearchActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.list_view)
    RelativeLayout list_view;

    @BindView(R.id.empty_view)
    RelativeLayout empty_view;

    private BrandSearchHistoryAdapter mAdapter;
    private ArrayList<String> mSearchHistory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_search);
        super.onCreate(savedInstanceState);


        btnToolbarRight.setText(getString(R.string.ts_search));
        btnToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty search field does nothing.
                if (editText.getText().length() > 0) {
                    search();
                }
            }
        });
        searchbar.setVisibility(View.VISIBLE);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Perform action on key press
                    if (editText.getText().length() > 0) {
                        search();
                    }
                }
                // Returning false lets the key event continue to the edit text's normal handling.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the history here rather than in onCreate shows keywords saved before
        // TsSearchListActivity was opened.
        setupViews();
    }



    public void search() {
        // The keyword is saved before leaving, so it is already stored when this screen resumes.
        saveKeyword(editText.getText().toString());
        Intent intent = new Intent(this, TsSearchListActivity.class);
        intent.putExtra(TsSearchListActivity.KEYWORD, editText.getText().toString());
        startActivity(intent);
    }



    private void setupViews() {

        mSearchHistory = MemberHelper.getBrandSearchHistoryList(this);

        if (mAdapter != null) {
            mAdapter = null;
        }

        mAdapter = new BrandSearchHistoryAdapter(this, mSearchHistory);

        // A null history from storage shows the empty view instead of the list.
        if (mSearchHistory != null) {
            listView.setAdapter(mAdapter);
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }
    }

    private void saveKeyword(String keyword) {

        // Once the list holds more than ten entries, the last one is dropped before the new
        // keyword is added.
        if (mSearchHistory == null) {
            mSearchHistory = new ArrayList<String>();
        } else if (mSearchHistory.size() > 10) {
            // newest keywords sit at the front, so drop the oldest one at the end
            mSearchHistory.remove(mSearchHistory.size() - 1);
        }

        // Entries equal to the new keyword are removed so it appears only once, at the front.
        for (int i = 0; i < mSearchHistory.size(); i++) {
            if (mSearchHistory.get(i).toString().equals(keyword)) {
                mSearchHistory.remove(i);
            }
        }

        mSearchHistory.add(0, keyword);
        empty_view.setVisibility(View.GONE);
        list_view.setVisibility(View.VISIBLE);

        // The updated list is persisted so the next setupViews call reads it back.
        MemberHelper.saveBrandSearchHistoryList(this, mSearchHistory);
    }

    @OnClick(R.id.txt_clear)
    public void clearSearchHistory() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ts_search_prompt))
                .setMessage(getString(R.string.ts_search_message))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button clears the history; setupViews then reloads from
                        // storage and shows the empty view if nothing is returned.
                        MemberHelper.removeBrandSearchHistoryList(TsSearchActivity.this);
                        setupViews();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }
}
