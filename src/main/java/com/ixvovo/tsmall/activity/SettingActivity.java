package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.ixvovo.tsmall.R;

/**
 * Settings, opened from the "setting" menu entry: a switch that turns push notifications on or
 * off. The choice is saved in GeneralSetting, which BaseActivity.onStart reads before starting
 * Batch.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_push)
    SwitchCompat switchPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which binds the toolbar from this layout.
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.popup_setting));

        switchPush.setChecked(mSetting.isPushEnable());
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mSetting.setPushEnable(isChecked);
            }
        });
    }
}
