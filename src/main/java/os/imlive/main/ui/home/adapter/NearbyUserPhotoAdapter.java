/*
 * Shows a row of photo URLs in a RecyclerView, one rounded image per item, loaded with Glide;
 * NearbyUserAdapter builds a new instance with a fresh list on every bind. Each bind first looks
 * up and styles the holder's image view, keeps it in a shared field, then loads into it.
 */
package os.imlive.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public class NearbyUserPhotoAdapter extends RecyclerView.Adapter<NearbyUserPhotoAdapter.ViewHolder> {
    private Context context;
    private List<String> date;
    /**
     * Points at the image view of the holder bound most recently; it is only meaningful between
     * initView and the load in the same onBindViewHolder call.
     */
    private RoundImageView mImv;

    public NearbyUserPhotoAdapter(Context context, List<String> date) {
        this.context = context;
        this.date = date;
    }

    private void initView(@NonNull ViewHolder holder) {
        mImv = holder.itemView.findViewById(R.id.iv_item);

        // Styling is applied on every bind because the view is looked up again each time rather
        // than kept in the holder.
        mImv.setType(1);
        mImv.setBorderRadius(5);
    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initView(holder);

        // The same placeholder shows while loading and also replaces a failed load.
        Glide.with(mImv).load(date.get(position)).error(R.mipmap.img_placeholder).placeholder(R.mipmap.img_placeholder).into(mImv);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_home_nearby_photo, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
