// Stand-in for WMADebugInfoDialog of the maker's wmacommonkit (not available): written from its callers.
package com.ixvovo.wmacommonkit.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app version, the build mode and a list of info lines, with an action button and a
 * close button.
 */
public class WMADebugInfoDialog extends DialogFragment {

    private static final String ARG_VERSION = "version";
    private static final String ARG_MODE = "mode";
    private static final String ARG_INFO = "info";

    public interface OnClickListener {
        void onAction();

        void onClose();
    }

    private OnClickListener onClickListener;

    public static WMADebugInfoDialog newInstance(String version, String mode, List<String> info) {
        Bundle args = new Bundle();
        args.putString(ARG_VERSION, version);
        args.putString(ARG_MODE, mode);
        args.putStringArrayList(ARG_INFO, new ArrayList<>(info));
        WMADebugInfoDialog dialog = new WMADebugInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_VERSION) + " (" + args.getString(ARG_MODE) + ")")
                .setMessage(TextUtils.join("\n", args.getStringArrayList(ARG_INFO)))
                .setPositiveButton("更多", (dialog, which) -> {
                    if (onClickListener != null) {
                        onClickListener.onAction();
                    }
                })
                .setNegativeButton("關閉", (dialog, which) -> {
                    if (onClickListener != null) {
                        onClickListener.onClose();
                    }
                })
                .create();
    }
}
