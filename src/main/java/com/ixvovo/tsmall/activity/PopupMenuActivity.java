/*
 * Shows a popup grid of function buttons, three per row. The set of buttons depends on the "from"
 * extra of the launching intent. onCreate binds the views, applies the edge-to-edge layout and
 * then asks getFunctionList for the button keys. That method also changes the instruction text,
 * its visibility and the edit-favourites button, so it has to run after ButterKnife.bind. Cancel
 * and taps on the background both act like back, and the edit button opens MyFavActivity and
 * closes the popup.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.adapter.PopupMenuButtonAdapter;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.Arrays;
import java.util.List;

public class PopupMenuActivity extends Activity{

    @BindView(R.id.grid_menu)
    RecyclerView    gridMenu;
    @BindView(R.id.btn_popup_cancel)
    Button          btnCancel;
    @BindView(R.id.btn_popup_edit_fav)
    Button          btnEditFav;
    @BindView(R.id.layout_background)
    RelativeLayout  layoutBackground;
    @BindView(R.id.txt_instruction)
    TextView        txtInstruction;
    @BindView(R.id.area_instruction)
    LinearLayout       areaInstruction;

    private PopupMenuButtonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_menu);
        ButterKnife.bind(this);

        UniUtility.applyEdgeToEdge(this,layoutBackground);

        // getFunctionList is called only after bind because it writes to bound views while
        // building the list.
        adapter = new PopupMenuButtonAdapter(this, getFunctionList());
        // Three columns means, for example, that the four logged-in member keys fill one row and
        // put one button on a second row.
        gridMenu.setLayoutManager(new GridLayoutManager(this,3));
        gridMenu.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnEditFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PopupMenuActivity.this, MyFavActivity.class));
                // finish removes the popup, so going back from MyFavActivity skips it.
                finish();
            }
        });

        // Tapping anywhere on the background layout dismisses the popup the same way Cancel does.
        layoutBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Maps the "from" extra to an ordered list of function keys for the adapter. A Java switch on
     * a null String throws NullPointerException, so every launcher must supply "from".
     */
    private List<String> getFunctionList(){

        String from = getIntent().getStringExtra("from");

        switch (from){

            case "member":
                // With no stored token the user counts as logged out. Only login and activation
                // are offered, and the instruction area stays visible with the login hint.
                if (TextUtils.isEmpty(MemberHelper.getUserToken(this))){

                    txtInstruction.setText(R.string.member_login_instruction);

                    return Arrays.asList("login","activation");

                }else{
                    areaInstruction.setVisibility(View.GONE);


                    // The unread flag changes only the last key: the adapter gets message_unread
                    // instead of message.
                    if (MemberHelper.getMessageUnread(this)){
                        return Arrays.asList("buy_record","point_record","edit_member","message_unread");
                    }else{
                        return Arrays.asList("buy_record","point_record","edit_member","message");

                    }
                }
            // Favourites show the edit button and a hint. A null saved array produces an empty
            // grid instead of a failing Arrays.asList call.
            case "fav":
                btnEditFav.setVisibility(View.VISIBLE);
                txtInstruction.setText(R.string.popup_fav_hint);

                String[] favFunction = MemberHelper.getFavFunction(this);
                if (favFunction!=null){
                    return Arrays.asList(favFunction);
                }else{
                    return Arrays.asList();
                }
            case "news":
                areaInstruction.setVisibility(View.GONE);
                return Arrays.asList("news","edm");
            // The service case leaves the instruction area visible with whatever text the layout
            // already gives it.
            case "service":
                return Arrays.asList("store_info","brand_search", "popup_call");
            case "more":
                areaInstruction.setVisibility(View.GONE);
                return Arrays.asList("game","service","setting");
            // Any unrecognised source gets an empty grid and no instruction area.
            default:
                areaInstruction.setVisibility(View.GONE);
                return Arrays.asList();

        }
    }
}
