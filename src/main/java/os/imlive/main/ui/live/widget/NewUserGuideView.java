/*
 * Walks a new user through a staged overlay guide built from one inflated layout. The constructor
 * sizes both guide images to the given width. Each click handled in onViewClicked hides the
 * current stage and reveals the next one. After the last tip, the RemoveListener passed in is
 * asked to remove the guide.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.main.R;

public class NewUserGuideView extends LinearLayout {

    @BindView(R.id.guide_fl1)
    FrameLayout guideFl1;
    @BindView(R.id.guide_fl2)
    FrameLayout guideFl2;
    @BindView(R.id.guide_img1)
    AppCompatImageView guideImg1;
    @BindView(R.id.guide_img2)
    AppCompatImageView guideImg2;
    @BindView(R.id.right_up_down_rl)
    RelativeLayout rightUpDownRl;
    @BindView(R.id.up_down_img)
    AppCompatImageView upDownImg;

    /**
     * Counts taps on right_up_down_rl. At 0, a tap swaps the arrow image and sets it to 1; any
     * later tap moves on to the first guide frame. Nothing in this class resets it.
     */
    private int count;
    RemoveListener removeListener;

    public NewUserGuideView(Context context, int width, RemoveListener removeListener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.view_new_user_guide, this);
        //绑定初始化
        ButterKnife.bind(contentView);
        this.removeListener = removeListener;

        // The cast requires guideImg1's parent in the layout to be a FrameLayout; with any other
        // parent it throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideImg1.getLayoutParams();
        layoutParams.width = width;
        // Keeps a 375:217 aspect ratio using integer division. For example, a width of 1080 gives
        // 217 * 1080 / 375 = 624 pixels, with the fraction dropped.
        layoutParams.height = 217 * width / 375;
        guideImg1.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) guideImg2.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = 217 * width / 375;
        guideImg2.setLayoutParams(layoutParams2);
    }

    @OnClick({R.id.right_up_down_rl, R.id.iv_tip1, R.id.iv_tip2, R.id.content_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // content_fl also reaches this method but has no case, so clicks on it do nothing
            // here.
            case R.id.right_up_down_rl:
                if (count == 0) {
                    count = 1;
                    upDownImg.setImageResource(R.mipmap.guide_down);
                } else {
                    rightUpDownRl.setVisibility(GONE);
                    guideFl1.setVisibility(VISIBLE);
                }
                break;
            case R.id.iv_tip1:
                guideFl1.setVisibility(GONE);
                guideFl2.setVisibility(VISIBLE);
                break;
            case R.id.iv_tip2:
                guideFl2.setVisibility(GONE);
                removeListener.removeTip();
                break;
        }
    }

    public interface RemoveListener {
        void removeTip();
    }
}
