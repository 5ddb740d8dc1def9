/*
 * Fills each recommended-follow row from an Anchor: the avatar, the name, an optional live tag and
 * a follow icon that toggles on click. The map field holds the toggled anchors by uid. Each click
 * edits that map and calls notifyDataSetChanged, so convert redraws every row from it. The type
 * given at construction picks the behaviour: type 1 reports toggles to the OnRecomFollowListener
 * and shows a playing animation for live anchors, while any other type only edits the map and
 * hides that animation.
 */
package os.imlive.main.ui.login.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.UserTagImgUtils;

public class RecommendFollowAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Only 1 has its own branch in convert; every other value, including the default 0, takes the
     * plain toggle branch.
     */
    private int mType;
    /**
     * Toggled anchors by uid; getMap returns this same instance, and setMap replaces it wholesale.
     */
    private Map<Long, Anchor> map = new HashMap<>();
    private OnRecomFollowListener mOnRecomFollowListener = null;

    public RecommendFollowAdapter() {
        super(R.layout.item_recommend_follow);
        mType = 0;
    }

    public RecommendFollowAdapter(int type) {
        super(R.layout.item_recommend_follow);
        mType = type;
    }


    /**
     * Makes the view visible before attaching a new controller, because the non-live branches of
     * convert hide it and a recycled row may arrive hidden.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(draweeController);
    }

    public Map<Long, Anchor> getMap() {
        return map;
    }

    public void setMap(Map<Long, Anchor> map) {
        this.map = map;
    }

    public void setOnRecomFollowListener(OnRecomFollowListener onRecomFollowListener) {
        this.mOnRecomFollowListener = onRecomFollowListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor anchor) {
        UserBase userBase = anchor.getUserBase();
        Live live = anchor.getLive();

        final AppCompatImageView ivHead = helper.getView(R.id.iv_head);
        final AppCompatImageView ivAction = helper.getView(R.id.iv_action);
        final AppCompatTextView tvTag = helper.getView(R.id.tv_tag);
        final SimpleDraweeView liveSimpleDraweeView = helper.getView(R.id.player);
        // Without live data the tag view is hidden, so a recycled row does not keep what it
        // showed before.
        if (live != null) {
            tvTag.setVisibility(View.VISIBLE);
            UserTagImgUtils.setLabel64(tvTag, live.getTag(), anchor.getRandomTagColor());
        } else {
            tvTag.setVisibility(View.GONE);
        }
        if (userBase != null) {
            ImageLoader.loadCircle(getContext(), userBase.getAvatar(), ivHead, R.drawable.shape_icon_default);
            helper.setText(R.id.tv_userName, userBase.getName());
        }

        if (mType == 1) {
            anchor.getRelation();
            if (userBase != null) {
                // In type 1 a uid in the map shows the checked icon; a click reports isFollow true
                // and then removes the uid. With no listener set the click does nothing at all,
                // not even to the map.
                if (map.containsKey(userBase.getUid())) {
                    ivAction.setImageResource(R.drawable.ic_attention_checked);
                    ivAction.setOnClickListener(view -> {
                        if (mOnRecomFollowListener != null) {
                            mOnRecomFollowListener.onFollow(true, anchor.getUserBase().getUid(), anchor);
                            map.remove(anchor.getUserBase().getUid());
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // A uid not in the map reports isFollow false and is then stored, so for uid
                    // 42 the next redraw shows the row as checked.
                    ivAction.setImageResource(R.drawable.ic_attention_normal);
                    ivAction.setOnClickListener(view -> {
                        if (mOnRecomFollowListener != null) {
                            mOnRecomFollowListener.onFollow(false, anchor.getUserBase().getUid(), anchor);
                            map.put(anchor.getUserBase().getUid(), anchor);
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            // Only a positive live id counts as broadcasting; a null live or an id of 0 hides the
            // animation.
            if (live != null && live.getLiveId() > 0) {
                setWebpTab(Uri.parse("asset:///icon_playing.webp"), liveSimpleDraweeView);
            } else {
                liveSimpleDraweeView.clearAnimation();
                liveSimpleDraweeView.setVisibility(View.GONE);
            }
        } else {
            // The icons are the reverse of type 1: a uid in the map shows the normal icon, and
            // toggling only edits the map, with no callback.
            liveSimpleDraweeView.clearAnimation();
            liveSimpleDraweeView.setVisibility(View.GONE);
            if (userBase != null) {
                if (map.containsKey(userBase.getUid())) {
                    ivAction.setImageResource(R.drawable.ic_attention_normal);
                    ivAction.setOnClickListener(view -> {
                        map.remove(anchor.getUserBase().getUid());
                        notifyDataSetChanged();
                    });
                } else {
                    ivAction.setImageResource(R.drawable.ic_attention_checked);
                    ivAction.setOnClickListener(view -> {
                        map.put(anchor.getUserBase().getUid(), anchor);
                        notifyDataSetChanged();
                    });
                }
            }
        }
    }

    /**
     * isFollow is true when the uid was already in the map before the click; userId is the
     * anchor's uid.
     */
    public interface OnRecomFollowListener {
        void onFollow(boolean isFollow, long userId, Anchor anchor);
    }
}
