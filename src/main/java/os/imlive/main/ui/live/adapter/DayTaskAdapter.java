/*
 * Fills each daily task row from a DayTaskInfo: an icon, a title with progress, a description, a
 * progress bar, a gold reward in a bundled font, and a status that switches between a done label
 * and an action text. BaseQuickAdapter calls convert once per bound row. The typeface and
 * resources are loaded once in the constructor and shared by all rows.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.loader.ImageLoader;

/**
 * 每日任务adapter
 */
public class DayTaskAdapter extends BaseQuickAdapter<DayTaskInfo, BaseViewHolder> {
    private Resources resources;
    private Typeface typeface;

    public DayTaskAdapter(Context context) {
        super(R.layout.item_day_task);
        resources = context.getResources();
        //DIN-AlternateBold
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/DIN-AlternateBold.ttf");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DayTaskInfo item) {
        AppCompatImageView ivIcon = helper.getView(R.id.iv_icon_2);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvCompleted = helper.getView(R.id.tv_completed);
        TextView tvGold = helper.getView(R.id.tv_gold);
        ImageLoader.loadCircle(FloatingApplication.getInstance(),item.getTaskIcon(),ivIcon);
        StringBuffer sbName = new StringBuffer();
        // A null name becomes empty, so a task named Sign with progress 3 and target 5 shows
        // Sign（3/5）.
        sbName.append(item.getName() == null ? "" : item.getName())
                .append("（")
                .append(item.getProgress())
                .append("/")
                .append(item.getTarget())
                .append("）");
        helper.setText(2131299736,sbName.toString());
        helper.setText(R.id.tv_detail,item.getDescription() == null ? "" : item.getDescription());
        // Max is set first because ProgressBar clamps progress to the current max. With progress 3
        // and target 5, the bar fills three fifths.
        progressBar.setMax(item.getTarget());
        progressBar.setProgress(item.getProgress());
        tvGold.setText(item.getGold() + "");
        tvGold.setTypeface(typeface);
        //还没完成、可领取、已完成
        if (item.getState() == 2){
            tvCompleted.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }else if (item.getState() == 1){
            tvCompleted.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(resources.getString(R.string.receive));
        }else {
            tvCompleted.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(resources.getString(R.string.go_completing));
        }
    }
}
