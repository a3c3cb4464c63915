/*
 * Common base for the app's screens. It binds the shared toolbar and search views, hides the
 * search bar, creates a progress dialog, locks portrait orientation and pads the toolbar and
 * content for edge-to-edge drawing. Subclasses must call setContentView before super.onCreate,
 * because ButterKnife.bind looks the toolbar views up in the already-set layout and fails when
 * they are missing. It also builds a debug info dialog whose action button opens a debug bottom
 * sheet, and it forwards lifecycle events to the Batch SDK.
 */
package com.ixvovo.tsmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.batch.android.Batch;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmacommonkit.widget.WMADebugBottomSheetDialog;
import com.ixvovo.wmacommonkit.widget.WMADebugInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private static final java.lang.String TAG = "BaseActivity";
    /**
     * Set to this in onCreate so anonymous listeners in subclasses can reach the activity as a
     * context.
     */
    protected BaseActivity mContext;
    protected GeneralSetting mSetting;
    protected ProgressDialog progressDialog;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.btn_toolbar_left)
    ImageView btnToolbarLeft;
    @BindView(R.id.add_toolbar_right)
    ImageView addToolbarRight;
    @BindView(R.id.btn_toolbar_right)
    TextView btnToolbarRight;
    @BindView(R.id.btn_img_toolbar_right)
    ImageView btnImgToolbarRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.searchbar)
    LinearLayout searchbar;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.editText)
    EditText editText;

    private WMADebugInfoDialog mWMADebugInfoDialog;
    private WMADebugBottomSheetDialog mWMADebugBottomSheetDialog;

    //========================================================
    // override
    //========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        btnToolbarLeft.setImageResource(R.drawable.btn_nav_back);
        progressDialog = UniUtility.newCommonProgressDialog(this);
        searchbar.setVisibility(View.GONE);
        // Removes the EditText's default background drawable so the field blends into the search
        // bar.
        editText.setBackgroundDrawable(null);

        applyWindowInsets();
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSetting = new GeneralSetting(this);
        // Both debug dialogs are built here, so showDebugInfoDialog only works after onCreate has
        // run.
        initBottomSheet();
        initSystemInfo();
        
    }

    /**
     * 將系統 Window Insets (狀態列、導航列高度) 應用到 Toolbar
     */
    private void applyWindowInsets() {
        // 啟用 edge-to-edge 模式
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        
        // 獲取根視圖並設置 Window Insets 監聽器
        View rootView = getWindow().getDecorView().getRootView();
        // The listener runs on every insets dispatch, not just once, so the toolbar adjustment
        // below has to give the same result when it is repeated.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            WindowInsetsCompat insets = windowInsets;
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            
            // 調整 Toolbar 位置，避免被狀態列遮擋
            if (toolbar != null) {
                ViewGroup.LayoutParams params = toolbar.getLayoutParams();
                // Only a fixed height is grown; wrap_content and match_parent are negative
                // constants, so those toolbars get just the padding change. Example: a height of
                // 168 px, top padding 0 and a 72 px status bar give a height of 168 - 0 + 72 = 240
                // and a top padding of 72. On the next dispatch the padding already equals 72, so
                // the height is not increased twice.
                if (params.height > 0) {
                    int currentPadding = toolbar.getPaddingTop();
                    if (currentPadding != statusBarHeight) {
                        // 動態調整 Toolbar 高度
                        params.height = params.height - currentPadding + statusBarHeight;
                        toolbar.setLayoutParams(params);
                    }
                }
                
                // 調整 Toolbar 內容 padding，避免內容被狀態列遮擋
                toolbar.setPadding(
                    toolbar.getPaddingLeft(),
                    statusBarHeight,
                    toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom()
                );
            }
            
            // 調整內容區域，避免被導航列遮擋（使用 paddingBottom 而非 paddingTop）
            View contentView = findViewById(android.R.id.content);
            // Only the bottom padding is replaced, with the navigation bar height, so content is
            // not drawn under the navigation bar; the other sides keep their padding.
            if (contentView != null) {
                contentView.setPadding(
                    contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    navigationBarHeight
                );
            }
            
            // The insets are returned without being consumed, so they stay available further down
            // the dispatch.
            return insets;
        });
        
        // Requests an insets pass right away, so the padding is applied on first layout rather
        // than at the next system change.
        ViewCompat.requestApplyInsets(rootView);
    }

    public void initBottomSheet() {
        mWMADebugBottomSheetDialog = new WMADebugBottomSheetDialog(this);
        mWMADebugBottomSheetDialog.setDialog(getDebugBottomSheetDialogView());
    }

    public void initSystemInfo() {
        // The info dialog's action button dismisses it and opens the bottom sheet built in
        // initBottomSheet; close only dismisses it.
        mWMADebugInfoDialog = WMADebugInfoDialog.newInstance("1.8.1", "release", getDebugInfoList());

        mWMADebugInfoDialog.setOnClickListener(new WMADebugInfoDialog.OnClickListener() {
            @Override
            public void onAction() {
                mWMADebugInfoDialog.dismiss();
                mWMADebugBottomSheetDialog.show();
            }

            @Override
            public void onClose() {
                mWMADebugInfoDialog.dismiss();
            }
        });
    }

    /**
     * Returns an empty list here; subclasses can override it to supply lines for the debug info
     * dialog, which reads it once in initSystemInfo.
     */
    public List<String> getDebugInfoList() {
        List<String> infoList = new ArrayList<>();
        return infoList;
    }

    /**
     * The same pattern for the bottom sheet's views, read once in initBottomSheet.
     */
    public List<View> getDebugBottomSheetDialogView() {
        List<View> viewList = new ArrayList<>();
        return viewList;
    }

    /**
     * Relies on initSystemInfo having created the dialog during onCreate.
     */
    public void showDebugInfoDialog() {
        mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A Batch session is started only when push is enabled in the stored setting, whereas
        // onStop, onDestroy and onNewIntent forward to Batch unconditionally.
        if (mSetting.isPushEnable()) {
            Batch.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    //========================================================
    // OnClick
    //========================================================
    @OnClick(R.id.btn_toolbar_left)
    public void backClicked() {
        // The left toolbar image is the back arrow set in onCreate, so tapping it acts like the
        // system back action.
        onBackPressed();
    }

    protected void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    @OnClick(R.id.clear)
    public void clear() {
        // Empties the search field; the clear icon lives in the search bar, which is hidden by
        // default.
        editText.setText("");
    }

}
