/*
 * Lists room backgrounds with a preview image, a name, an in-use tag on the entry whose id equals
 * mUsing, and a remaining-time label on entries with a positive expiry. Tapping a preview hands
 * that RoomBackground to onPictureDetailListener, which must be set before the first tap because
 * it is called without a null check. The list is held by reference, so callers change it and then
 * notify the adapter.
 */
package os.imlive.main.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.TimeUtils;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.RoomBackground;

public class RoomBackgroundAdapter extends RecyclerView.Adapter<RoomBackgroundAdapter.ViewHolder> {
    private Context mContext;
    private onPictureDetailListener listener;
    /**
     * The initial empty list is overwritten by the constructor, so only the list passed in is ever
     * read.
     */
    private List<RoomBackground> mList = new ArrayList<>();
    /**
     * The id of the background currently in use, fixed for the adapter's lifetime.
     */
    private final int mUsing;

    public RoomBackgroundAdapter(Context mContext, List<RoomBackground> mList, int mUsing) {
        this.mContext = mContext;
        this.mList = mList;
        this.mUsing = mUsing;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_background, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RoomBackground data = mList.get(position);
        // Falls back to the full background image when previewUrl is null or empty.
        String previewUrl = TextUtils.isEmpty(data.getPreviewUrl()) ? data.getBackgroundImage() : data.getPreviewUrl();
        GlideLoader.loadLiveImage(mContext, previewUrl, holder.mImvRoomBackground);
        holder.mTvName.setText(data.getBackgroundName());
        // With mUsing 5, only the entry whose backgroundId is 5 shows the tag; visibility is set
        // on both branches because holders are recycled.
        if (mUsing == data.getBackgroundId()) {
            holder.mUsingTag.setVisibility(View.VISIBLE);
        } else {
            holder.mUsingTag.setVisibility(View.GONE);
        }

        holder.mImvRoomBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the RoomBackground captured by this bind.
                listener.showDetail(data);
            }
        });

        // An expireTime of 0 or less hides the label, although its text is still set; positive
        // values are formatted by TimeUtils.formatRemainingTime.
        holder.mTvExpirationDate.setVisibility(data.getExpireTime() > 0 ? View.VISIBLE : View.GONE);
        holder.mTvExpirationDate.setText("剩余时间：" + TimeUtils.formatRemainingTime(data.getExpireTime()));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mImvRoomBackground;//房间背景
        TextView mTvName;//名称
        TextView mUsingTag;//使用中
        HTextView mTvExpirationDate;//房间截止时间

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImvRoomBackground = itemView.findViewById(R.id.imv_room_background);
            mTvName = itemView.findViewById(R.id.tv_name);
            mUsingTag = itemView.findViewById(R.id.using_tag);
            mTvExpirationDate = itemView.findViewById(R.id.tv_expiration_date);
        }
    }


    public interface onPictureDetailListener {
        void showDetail(RoomBackground data);
    }

    public void setOnPictureDetailListener(onPictureDetailListener listener) {
        this.listener = listener;
    }
}
