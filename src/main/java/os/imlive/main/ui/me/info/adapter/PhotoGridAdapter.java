/*
 * Binds a three-column grid of photo slots and lets the user reorder them by dragging. Each slot
 * holds either an uploaded picture or an "add" placeholder. The constructor computes one square
 * layout that every bound cell reuses, and convert fills each cell from a PhotoItem. The owner
 * calls dragEnd once a drag finishes; it plays a short scale-back animation on the dropped cell,
 * then rebinds the whole list and notifies the listener. Drag handling itself comes from the
 * draggable module that addDraggableModule attaches.
 */
package os.imlive.main.ui.me.info.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.ext.DraggableModuleKt;

import java.util.List;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class PhotoGridAdapter extends BaseQuickAdapter<PhotoGridAdapter.PhotoItem, BaseViewHolder> implements DraggableModule {

    /**
     * One params object is shared by every cell, so all slots get the same square size and 5dp
     * margins.
     */
    private FrameLayout.LayoutParams layoutParams;

    private DragEndAniamtionListener dragEndAniamtionListener;

    public interface DragEndAniamtionListener {
        void dragEnd();
    }

    public PhotoGridAdapter(List<PhotoItem> data, int width, DragEndAniamtionListener dragEndAniamtionListener) {
        super(R.layout.layout_photo_item, data);
        // The width left after reserving 52dp is split into three columns. For example, at density
        // 3, 52dp is 156px, so a width of 1080 gives (1080-156)/3 = 308px per side.
        int itemSize = (width - DensityUtil.dp2px(52)) / 3;
        layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        int dp5 = DensityUtil.dp2px(5);
        layoutParams.leftMargin = dp5;
        layoutParams.rightMargin = dp5;
        layoutParams.topMargin = dp5;
        layoutParams.bottomMargin = dp5;
        this.dragEndAniamtionListener = dragEndAniamtionListener;
    }



    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        return DraggableModuleKt.initDraggableModule(this, adapter);
    }

    /**
     * Scales the dropped view from 0.95 back to 1 over 150ms. The refresh is posted to a later
     * message-loop pass so that notifyDataSetChanged does not run inside the drag callback that
     * called this method. The listener fires only after the refresh.
     */
    public void dragEnd(RecyclerView.ViewHolder viewHolder) {
        startAnim(viewHolder.itemView, 0.95f, 1f);
        new Handler().post(() -> {
            notifyDataSetChanged();
            if (dragEndAniamtionListener != null) {
                dragEndAniamtionListener.dragEnd();
            }
        });
    }

    public void startAnim(View view, float from, float to) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", from, to), PropertyValuesHolder.ofFloat("scaleY", from, to));
        objectAnimator.setDuration(150);
        objectAnimator.start();
    }


    @Override
    public void convert(BaseViewHolder helper, PhotoItem item) {
        AppCompatImageView ivImg = (AppCompatImageView) helper.getView(R.id.ivImg);
        FrameLayout flSelectStatus = (FrameLayout) helper.getView(R.id.fl_lt);
        HTextView tvStatus = (HTextView) helper.getView(R.id.tv_audit_status);

        flSelectStatus.setLayoutParams(layoutParams);
        // An empty or null url marks a free slot, which shows the add placeholder instead of
        // loading an image.
        if (TextUtils.isEmpty(item.url)) {
            ivImg.setImageResource(R.drawable.image_placeholder_add);
        } else {
            ImageLoader.loadRect(
                    FloatingApplication.getInstance(),
                    item.url,
                    ivImg,
                    10,
                    R.drawable.bg_photo_placeholder_half
            );
        }

        // The audit label shows only for a filled slot whose auditStatus is 0; empty slots always
        // hide it.
        tvStatus.setVisibility(
                item.auditStatus == 0
                        && !TextUtils.isEmpty(item.url)
                        ? View.VISIBLE
                        : View.GONE);

    }


    /**
     * A plain mutable holder; an item with no url stands for an empty slot.
     */
    public static class PhotoItem {
        public PhotoItem() {/*空为构造*/}

        public PhotoItem(String url, int auditStatus) {
            this.auditStatus = auditStatus;
            this.url = url;
        }

        public String url;
        public int auditStatus;
    }
}
