/*
 * Binds each YoYoChatMsg to an adapter_secretary_item row: name, content and date as text, a
 * gender icon, a round head image and up to two label images. Visibility is set on every bind, so
 * a recycled row keeps no label or indicator state from its previous message.
 */
package os.imlive.main.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;

/**
 * 描述：系统消息
 */
public class SecretaryMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    public SecretaryMsgAdapter() {
        super(R.layout.adapter_secretary_item);
    }

    /**
     * Shows month and day only; year and time of day are dropped.
     */
    private String getTime(long time) {
        return DateUtil.getFormatDate(time,"MM-dd");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YoYoChatMsg msg) {

        AppCompatTextView begin = helper.getView(R.id.begin_view);
        AppCompatImageView headImg = helper.getView(R.id.head_img);
        AppCompatImageView genderImg = helper.getView(R.id.gender_img);
        AppCompatTextView nameTv = helper.getView(R.id.name_tv);
        AppCompatTextView contentTv = helper.getView(R.id.content_tv);
        AppCompatTextView timeTv = helper.getView(R.id.time_tv);

        AppCompatImageView rightLabel = helper.getView(R.id.right_label);
        AppCompatImageView rightLabel1 = helper.getView(R.id.right_label1);

        nameTv.setText(msg.getName()== null ? "" : msg.getName());
        contentTv.setText(msg.getContent()!= null ? msg.getContent() : "");
        timeTv.setText(getTime(msg.getTime()));

        // INVISIBLE rather than GONE keeps the view's space in the row.
        begin.setVisibility(View.INVISIBLE);

        genderImg.setVisibility(View.VISIBLE);

        // Only the exact name of Gender.male picks the male icon; null or any other value shows
        // the female icon.
        genderImg.setImageResource(Gender.male.name().equals(msg.getGender()) ? R.mipmap.icon_male : R.mipmap.icon_female);

        ImageLoader.loadCircle(FloatingApplication.getInstance(), msg.getHead(), headImg, R.drawable.default_img_circle);

        List<String> rigthLabels = msg.getLabelList();

        // Both labels start hidden so a recycled row does not keep labels from its previous
        // message.
        rightLabel1.setVisibility(View.GONE);
        rightLabel.setVisibility(View.GONE);

        // Only the first two labels are drawn; any further entries are ignored.
        if (rigthLabels != null && rigthLabels.size() > 0) {
            rightLabel.setVisibility(View.VISIBLE);
            // Both labels get the same 32dp and 16dp size arguments.
            GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(), rigthLabels.get(0),
                DensityUtil.dp2px(32), DensityUtil.dp2px(16), rightLabel, false);
            if (rigthLabels.size() > 1) {
                rightLabel1.setVisibility(View.VISIBLE);
                GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(), rigthLabels.get(1),
                    DensityUtil.dp2px(32), DensityUtil.dp2px(16), rightLabel1, false);
            }
        }
    }
}
