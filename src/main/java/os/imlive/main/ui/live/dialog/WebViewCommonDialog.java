/*
 * Bottom web dialog with a title bar: the title and the page url travel in the arguments, the
 * close button dismisses it. Used for rule pages such as the happy-PK rules.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

public class WebViewCommonDialog extends BaseLiveWebDialog {
    private static final String KEY_TITLE = "title";

    public static WebViewCommonDialog newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        WebViewCommonDialog dialog = new WebViewCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_web_view_common;
    }

    @Override
    protected int getWebHeight() {
        return (int) (DensityUtil.getScreenWidth() / 0.75);
    }

    @Override
    protected void onViewCreated(@NonNull View root) {
        TextView tvTitle = root.findViewById(R.id.tv_title);
        Bundle arguments = getArguments();
        if (tvTitle != null) {
            tvTitle.setText(arguments == null ? "" : arguments.getString(KEY_TITLE, ""));
        }
        View close = root.findViewById(R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
    }
}
