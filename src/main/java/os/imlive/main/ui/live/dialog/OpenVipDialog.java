/*
 * Presents a prompt to open a VIP membership, filled either from a JSON object or from an
 * OpenVipTipInfo, with a caller-supplied click action on its action text. The constructor inflates
 * the layout and binds the views with ButterKnife, so the fields are ready before either show
 * method runs. Each show method fills the texts and the image, attaches the listener, then calls
 * judgeShow to lay out and display the window.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.OpenVipTipInfo;
import os.imlive.main.loader.ImageLoader;

public class OpenVipDialog extends Dialog {

    @BindView(R.id.vip_img)
    AppCompatImageView vipImg;
    @BindView(R.id.open_vip_title_tv)
    TextView openVipTitleTv;
    @BindView(R.id.open_vip_content_tv)
    TextView openVipContentTv;
    @BindView(R.id.open_vip_tv)
    TextView openVipTv;

    private View view;
    private Context context;

    /**
     * Bound to the close view; any other id reaching here is ignored.
     */
    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    public OpenVipDialog(Context context) {
        super(context, R.style.Theme_Dialog_NO_Background_Fullscreen);
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void judgeShow() {
        Window window = getWindow();
        if (window == null)
            return;
        window.setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.ProductFragmentAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        show();
    }

    public void showBuyVipDialog(JsonObject info, View.OnClickListener listener) {
        // A null object leaves the texts and image as they were, but still wires the listener and
        // shows the dialog.
        if (info != null) {
            Gson gson = new Gson();
            // Gson maps the JSON fields onto OpenVipTipInfo. A missing description or remark comes
            // back null and is shown as empty text.
            OpenVipTipInfo openVipTipInfo = gson.fromJson(info, OpenVipTipInfo.class);
            openVipContentTv.setText(openVipTipInfo.getDescription() == null ? "" : openVipTipInfo.getDescription());
            openVipTitleTv.setText(openVipTipInfo.getRemark() == null ? "" : openVipTipInfo.getRemark());
            ImageLoader.load(FloatingApplication.getInstance(), openVipTipInfo.getIconUrl(), vipImg);
        }
        openVipTv.setOnClickListener(listener);
        judgeShow();
    }

    public void showCustomVipDialog(OpenVipTipInfo info, View.OnClickListener listener) {
        // Unlike showBuyVipDialog, info must not be null here, and the image is a fixed local
        // resource rather than the info's icon URL.
        openVipContentTv.setText(info.getDescription() == null ? "" : info.getDescription());
        openVipTitleTv.setText(info.getRemark() == null ? "" : info.getRemark());
        Glide.with(vipImg).load(R.mipmap.icon_custom_open_vip).into(vipImg);
        openVipTv.setOnClickListener(listener);
        judgeShow();
    }
}
