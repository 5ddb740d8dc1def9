/*
 * Binds live-room resource entries as icon cells, each loading the entry's image without a
 * placeholder. A badge is shown only for an entry whose url field is "mike" and that has unread
 * items. The badge is hidden first on every bind, so a recycled cell never keeps a badge from an
 * earlier entry. A private helper runs a short pop animation that scales a view.
 */
package os.imlive.main.ui.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.loader.ImageLoader;

/**
 * Live resource adapter
 */

public class LiveResourceAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder> {

    public LiveResourceAdapter(Context context) {
        super(R.layout.item_live_resource);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveResourceInfo item) {

        AppCompatImageView ivResource = helper.getView(R.id.iv_resource);
        helper.getView(R.id.iv_resource_bg);
        View mTipsMike = helper.getView(R.id.tips_mike);
        // Hidden before any type check, so every entry that is not "mike" ends with no badge.
        mTipsMike.setVisibility(View.GONE);
        String resourceUrl = item.getImgUrl();
        ImageLoader.loadNoPlace(getContext(), resourceUrl, ivResource, null);
        // The url field serves as a type key here; only "mike" entries get badge handling.
        if ("gift".equals(item.getUrl())) {
        }else if ("mike".equals(item.getUrl())) {
            // Any positive unread count shows the badge; zero or a negative count hides it.
            if (item.getUnreadCount() > 0 ) {
                mTipsMike.setVisibility(View.VISIBLE);
            } else {
               mTipsMike.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scales the view up to 1.3 times and back on both axes together over 200 ms; the listener
     * callbacks do nothing.
     */
    private void showAssignView(View view){

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.3f,1.0f);
        scaleDownX.setDuration(200);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f,1.0f);
        scaleDownY.setDuration(200);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleDown.start();
    }
}
