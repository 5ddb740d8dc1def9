/*
 * Bottom sheet offering "take a photo", "choose from the album" and "cancel". The host sets a
 * click handler for each row (and decides on permissions and dismissal itself); a row without a
 * handler just closes the sheet.
 */
package os.imlive.main.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * Each row's lambda reads its handler field at click time, so a handler set after the sheet is
 * shown still takes effect.
 */
public class ChoosePhotoDialog extends BaseDialog {
    @Nullable
    private View.OnClickListener takePhotoListener;
    @Nullable
    private View.OnClickListener albumListener;
    @Nullable
    private View.OnClickListener cancelListener;

    /**
     * A handler replaces the default dismissal, so the sheet stays open unless the handler closes
     * it.
     */
    public void setTakePhotoListener(@Nullable View.OnClickListener listener) {
        takePhotoListener = listener;
    }

    public void setAlbumListener(@Nullable View.OnClickListener listener) {
        albumListener = listener;
    }

    public void setCancelListener(@Nullable View.OnClickListener listener) {
        cancelListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain untitled Dialog is used because the whole content is built in code rather than
        // inflated.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent());
        // A tap outside the sheet cancels it without calling any row handler.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners and the gap between the
            // choices and the cancel row show through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width and bottom gravity place the sheet along the bottom edge of the screen.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // With the decor padding zeroed, only the root's 10 dp side and bottom padding
            // separates the cards from the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        return dialog;
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(10);
        // There is no top padding, since nothing sits above the first card.
        root.setPadding(margin, 0, margin, margin);

        LinearLayout group = new LinearLayout(requireContext());
        group.setOrientation(LinearLayout.VERTICAL);
        // The two choices share one white rounded card, split by a divider.
        group.setBackground(rounded(Color.WHITE));
        group.addView(row(R.string.take_photo, v -> {
            if (takePhotoListener != null) {
                takePhotoListener.onClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        }));
        View divider = new View(requireContext());
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is 1 pixel high, not 1 dp, so it stays a hairline on every density.
        group.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        group.addView(row(R.string.local_album, v -> {
            if (albumListener != null) {
                albumListener.onClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        }));
        root.addView(group);

        TextView cancel = row(R.string.cancel, v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        });
        // Cancel is its own rounded card; cancelLp places it 10 dp below the choices.
        cancel.setBackground(rounded(Color.WHITE));
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
        cancelLp.topMargin = margin;
        root.addView(cancel, cancelLp);
        return root;
    }

    /**
     * Each row is 52 dp high with centred 16 sp text; where addView passes its own params, as for
     * cancel, those replace the ones set here.
     */
    private TextView row(int textRes, View.OnClickListener listener) {
        TextView tv = new TextView(requireContext());
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * The corner radius is converted to pixels through dp, so the curve looks the same on every
     * screen density.
     */
    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(12));
        return d;
    }

    private int dp(float v) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
