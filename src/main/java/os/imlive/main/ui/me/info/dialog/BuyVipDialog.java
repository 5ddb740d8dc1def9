/*
 * Bottom-sheet dialog for buying VIP, with two payment buttons and a price line. The constructor
 * inflates the layout and binds views into the annotated fields. judgeShow must then be called to
 * attach the caller's click handlers, set the price, and show the dialog as a full-width panel
 * anchored at the bottom.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import os.imlive.main.R;

public class BuyVipDialog extends Dialog {

    private View view;
    @BindView(R.id.iv_wx)
    AppCompatImageView wxPayImg;
    @BindView(R.id.iv_ali)
    AppCompatImageView aliPayImg;
    @BindView(R.id.tv_price)
    TextView priceTv;

    public BuyVipDialog(@NonNull FragmentActivity context) {
        super(context, R.style.comm_dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.layout_buy_vip_dialog, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing and never shows when the dialog has no window. A null price shows only the
     * currency sign.
     */
    public void judgeShow(View.OnClickListener aliListener, View.OnClickListener wxListener, String price) {
        Window window = getWindow();

        if (window != null) {
            aliPayImg.setOnClickListener(aliListener);
            wxPayImg.setOnClickListener(wxListener);
            priceTv.setText("￥" + (price == null ? "" : price));

            // Content and attributes are applied just before show. Decor padding is removed so the
            // panel spans the full width.
            window.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.DialogBottomAnimation;
            window.getDecorView().setPadding(0, 0, 0, 0);

            window.setAttributes(params);
            show();
        }
    }
}
