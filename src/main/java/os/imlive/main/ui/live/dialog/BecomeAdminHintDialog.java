/*
 * Shows a full-width, wrap-height popup with a title, a text and an image taken from a LiveOnoff
 * payload, closed by one button. The layout is inflated and its views looked up once in the
 * constructor. judgeShow stores the payload, sets up the window and fills in the views before
 * showing. The same dialog can be shown again with a new payload.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveOnoff;

/**
 * <p>
 * Desc: 用户成为房管弹窗
 * </p>
 */

public class BecomeAdminHintDialog extends Dialog {

    private TextView tvTitle;
    private AppCompatImageView ivImg;
    private TextView tvContent;
    private ViewGroup mViewGroup;
    private LiveOnoff liveOnoff;
    private FragmentActivity activity;
    public BecomeAdminHintDialog(FragmentActivity context) {
        super(context, R.style.commonDialog);
        activity = context;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_user_to_admin, null);
        tvTitle = mViewGroup.findViewById(R.id.tv_title);
        ivImg = mViewGroup.findViewById(R.id.iv_img);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        // The only close control in the layout; tapping it just dismisses the dialog.
        mViewGroup.findViewById(R.id.tv_btn).setOnClickListener(view -> dismiss());

        initData();
    }

    /**
     * Does nothing until a payload has been stored, so the call from the constructor leaves the
     * inflated defaults in place.
     */
    private  void initData(){
        if (this.liveOnoff!=null && tvTitle!=null) {
            tvTitle.setText(liveOnoff.getTitle());
            tvContent.setText(liveOnoff.getText());
            GlideLoader.loadLiveImage(activity,liveOnoff.getIcon(),ivImg);
        }
    }

    /**
     * Sets the content view, sizing, animation and zero decor padding on every call, then fills
     * the views from this payload. If getWindow returns null, the payload is stored but nothing is
     * shown.
     */
    public void judgeShow(LiveOnoff liveOnoff) {
        this.liveOnoff = liveOnoff;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.tableScreenAnimation;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            initData();
            show();
        }
    }


}
