/*
 * Binds Anchor items into cover cards for a hot recommendation list and picks one of two layouts
 * from the type given at construction. For type 1 the card keeps its layout width and gets a
 * height in fixed proportion, which is also reported to an optional listener. For type 2 the width
 * is set to a third of the screen minus margins. Each bind then loads the cover, labels and
 * formatted hot value from the anchor's Live, or blanks them when there is no Live.
 */
package os.imlive.main.ui.show.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.ui.widget.CoverLabelView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;

public class LiveHotRecommendAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    /**
     * Loaded once per adapter from the assets so that every bound count label shares one Typeface
     * instance.
     */
    private final Typeface fontDin;
    private OnHeightMeasureListener onHeightMeasureListener;
    /**
     * Values 1 and 2 select the sizing rules in convert; any other value, such as the 0 from the
     * no-argument constructor, leaves the card's layout params as they are.
     */
    private int type;

    public LiveHotRecommendAdapter(OnHeightMeasureListener onHeightMeasureListener, int type) {
        // Type 1 uses the first layout; every other type, including 0, uses the second.
        super(type == 1 ? R.layout.layout_item_hot_subject : R.layout.layout_item_hot_subject2);
        this.onHeightMeasureListener = onHeightMeasureListener;
        this.type = type;
        fontDin = Typeface.createFromAsset(FloatingApplication.getInstance().getAssets(), "fonts/DIN-REGULAR.OTF");
    }
    public LiveHotRecommendAdapter() {
        this(null,0);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        CardView cvCover = helper.getView(R.id.panlRoot);
        ViewGroup.LayoutParams layoutParams = cvCover.getLayoutParams();
        if (type == 1) {
            int width = layoutParams.width;
            // Height is the width scaled by 110/76 with integer division, so a card 304 px wide
            // becomes 440 px tall.
            layoutParams.height = width * 110 / 76;
            if (onHeightMeasureListener != null) {
                // Reported on every bind, so a parent can size its container to the card height.
                onHeightMeasureListener.onHeightMeasure(width * 110 / 76);
            }
        } else if (type == 2) {
            // Three cards share the screen width after 66 dp is removed; for example a 1080 px
            // screen with 66 dp at 198 px gives (1080 − 198) / 3 = 294 px.
            int result = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(66)) / 3;
            layoutParams.width = result;
        }
        cvCover.setLayoutParams(layoutParams);

        AppCompatTextView tvCount = helper.getView(R.id.tvCount);
        tvCount.setTypeface(fontDin);
        Live live = item.getLive();
        CoverLabelView tagBoard = helper.getView(R.id.tagBoard);
        // Reset first because views are recycled; only a Live of type 2 turns the union row back
        // on below.
        tagBoard.setUnionRLVisible(false);
        if (null != live) {
            GlideLoader.loadByType(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), (ImageView) helper.getView(R.id.ivCover));
            tagBoard.setLabel(live.getLiveLabelUrl(), live.getTag(), live.getBaseTag());
            // For Live type 2 the union row shows the live's short id and title, its icon depends
            // on getOfficial() being 1, and setVisible(false) is called on the board.
            if (live.getType() == 2) {
                tagBoard.setUnionRLVisible(true);
                tagBoard.setUnionText(live.getLShortId() + "", live.getTitle());
                if (live.getOfficial() == 1) {
                    tagBoard.setUnionImageResource(R.drawable.icon_cover_lock);
                } else {
                    tagBoard.setUnionImageResource(R.drawable.icon_cover_lock_normal);
                }
                tagBoard.setVisible(false);
            } else {
                tagBoard.setUnionRLVisible(false);
            }
            helper.setText(R.id.tvCount, NumberFormater.format2(live.getHotValue(), "e", "w"));
        } else {
            // Without a Live the cover load gets an empty URL and the count is cleared, so a
            // recycled view does not keep the previous anchor's cover or count.
            GlideLoader.loadByType(FloatingApplication.getInstance(), "", (ImageView) helper.getView(R.id.ivCover));
            helper.setText(R.id.tvCount, "");
        }
        // The name is set only when present; otherwise tvName is cleared.
        if (item.getUserBase() != null && item.getUserBase().getName() != null) {
            helper.setText(R.id.tvName, item.getUserBase().getName());
        } else {
            helper.setText(R.id.tvName, "");
        }

    }


    public interface OnHeightMeasureListener {
        void onHeightMeasure(int height);
    }

}
