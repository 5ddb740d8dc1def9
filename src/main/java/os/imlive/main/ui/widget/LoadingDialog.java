/*
 * Shows a full-screen, undimmed loading overlay with a looping PAG animation, an optional tip line
 * and an optional background image. newArgs builds the argument Bundle. onCreate copies it into
 * loadingText and bgResId, and onCreateDialog inflates the layout, binds the views through
 * ButterKnife and applies those two values. Back closes it through onKey, and onDestroyView stops
 * the animation before releasing the bindings.
 */
package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.libpag.PAGView;

import os.imlive.framework.ext.CommonResExtKt;
import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private static final String TAG = "LoadingDialog";

    private static final String TIPS = "tips";

    private static final String BG_RES_ID = "bgResId";

    @BindView(R.id.pag_view_loading)
    PAGView pagViewLoading;
    @BindView(R.id.actv_tips_loading)
    AppCompatTextView actvTipsLoading;
    @BindView(R.id.aciv_bg_loading)
    AppCompatImageView acivBgLoading;

    private Unbinder mUnbinder;

    private String loadingText = "";
    private int bgResId = 0;



    public static Bundle newArgs(String tips) {
        Bundle args = new Bundle();
        args.putString(TIPS, tips);
        return args;
    }

    /**
     * A bgResId of 0 means no background, the same as the one-argument overload, which never
     * writes the key.
     */
    public static Bundle newArgs(String tips, int bgResId) {
        Bundle args = new Bundle();
        args.putString(TIPS, tips);
        args.putInt(BG_RES_ID, bgResId);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString gives null and getInt gives 0 for an absent key, which onCreateDialog
            // treats as no tip and no background.
            loadingText = arguments.getString(TIPS);
            bgResId = arguments.getInt(BG_RES_ID);
        }
    }

    public void enableCancelable(boolean isCanceledOnTouchOutside) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view =
                View.inflate(getActivity(), R.layout.layout_dialog_loading, null);
        // Fills the three @BindView fields through LoadingDialog_ViewBinding; they are null before
        // this line and again after unbind.
        mUnbinder = ButterKnife.bind(this, view);
        CommonResExtKt.loadPagWithCallback(pagViewLoading, getActivity(), "pag/refresh_loading.pag", true, 0, view1 -> null);
        // isEmpty covers both null and "", so a missing tip removes the text view from the layout
        // instead of leaving a blank gap.
        if (TextUtils.isEmpty(loadingText)) {
            actvTipsLoading.setText("");
            actvTipsLoading.setVisibility(View.GONE);
        } else {
            actvTipsLoading.setText(loadingText);
            actvTipsLoading.setVisibility(View.VISIBLE);
        }

        if (bgResId != 0) {
            acivBgLoading.setImageResource(bgResId);
            acivBgLoading.setVisibility(View.VISIBLE);
        } else {
            acivBgLoading.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(getActivity(), R.style.LoadingDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        // Match-parent size plus zero dim covers the whole screen without darkening what lies
        // behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation must be stopped and rewound before unbind, because unbind sets
        // pagViewLoading to null.
        if (pagViewLoading != null) {
            pagViewLoading.stop();
            pagViewLoading.setProgress(0.0);
        }

        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes Back so the dialog's own cancel does not also run; other keys
        // return false and keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }
}
