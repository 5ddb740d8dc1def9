/*
 * Shows three invite share cards filled from a list and highlights one selected card with a
 * different background, smaller side margins, a taller height and a larger head image, while the
 * other two get the plain style. The selection index is shared by three methods. setContent starts
 * the selection on the middle card. onViewClicked moves it to the tapped card. showShareItem
 * restyles all three cards and records the chosen entry. Callers read that entry through
 * getCurrentShareLinkInfo, which stays null until setContent has accepted a list of at least three
 * entries.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class ShareLinkView extends LinearLayout {

    private Context context;
    private View mView;
    private InviteShareLinkInfo currentShareLinkInfo;
    @BindView(R.id.share_title_tv_1)
    TextView shareTitleTv1;
    @BindView(R.id.share_content_tv_1)
    TextView shareContentTv1;
    @BindView(R.id.head_img_1)
    AppCompatImageView headImg1;
    @BindView(R.id.invite_share_link_ll_1)
    LinearLayout inviteShareLinkLl1;
    @BindView(R.id.share_title_tv_2)
    TextView shareTitleTv2;
    @BindView(R.id.share_content_tv_2)
    TextView shareContentTv2;
    @BindView(R.id.head_img_2)
    AppCompatImageView headImg2;
    @BindView(R.id.invite_share_link_ll_2)
    LinearLayout inviteShareLinkLl2;
    @BindView(R.id.share_title_tv_3)
    TextView shareTitleTv3;
    @BindView(R.id.share_content_tv_3)
    TextView shareContentTv3;
    @BindView(R.id.head_img_3)
    AppCompatImageView headImg3;
    @BindView(R.id.invite_share_link_ll_3)
    LinearLayout inviteShareLinkLl3;

    /**
     * The list given to setContent, held by reference; only indexes 0 to 2 are ever read.
     */
    private List<InviteShareLinkInfo> shareLinkInfoList;
    /**
     * LayoutParams are taken once in init and then edited in place, so each card's margins and
     * height persist until the next showShareItem call.
     */
    private LayoutParams ll_lp_1;
    private LayoutParams ll_lp_2;
    private LayoutParams ll_lp_3;
    private LayoutParams head_lp_1;
    private LayoutParams head_lp_2;
    private LayoutParams head_lp_3;

    /**
     * Pixel sizes converted once from dp: 17 and 29 are the side margins of the selected and
     * unselected cards, 102 and 92 their heights, and 82 and 72 the head image sides.
     */
    private int leftMartin_17;
    private int leftMartin_29;
    private int ll_height_92;
    private int ll_height_102;
    private int img_height_72;
    private int img_height_82;

    /**
     * Index of the highlighted card; any value other than 0 or 1 styles the third card.
     */
    private int currentIndex = 0;

    public ShareLinkView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShareLinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout and returns this same view, so the
        // binding below targets this ShareLinkView and fills its annotated fields.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_invite_share_link, this);
        ButterKnife.bind(mView);
        mView.setTag(0);

        leftMartin_17 = DensityUtil.dp2px(17);
        leftMartin_29 = DensityUtil.dp2px(29);
        ll_height_92 = DensityUtil.dp2px(92);
        ll_height_102 = DensityUtil.dp2px(102);
        img_height_72 = DensityUtil.dp2px(72);
        img_height_82 = DensityUtil.dp2px(82);

        // These casts require the cards and images to sit in LinearLayout parents, or a
        // ClassCastException is thrown here. They must run after binding, because the fields are
        // null before it.
        ll_lp_1 = (LayoutParams) inviteShareLinkLl1.getLayoutParams();
        ll_lp_2 = (LayoutParams) inviteShareLinkLl2.getLayoutParams();
        ll_lp_3 = (LayoutParams) inviteShareLinkLl3.getLayoutParams();
        head_lp_1 = (LayoutParams) headImg1.getLayoutParams();
        head_lp_2 = (LayoutParams) headImg2.getLayoutParams();
        head_lp_3 = (LayoutParams) headImg3.getLayoutParams();
    }

    /**
     * Restyles all three cards for currentIndex and stores the matching entry. The selected card
     * gets 17 dp side margins, a 102 dp height and an 82 dp image, while the others get 29 dp, 92
     * dp and 72 dp. The selected card is therefore 24 dp wider and 10 dp taller. Each
     * setLayoutParams call requests a new layout with the edited values.
     */
    private void showShareItem() {
        // Reads shareLinkInfoList, so this needs a prior setContent that accepted a list.
        currentShareLinkInfo = shareLinkInfoList.get(currentIndex);
        if (currentIndex == 0) {

            inviteShareLinkLl1.setBackgroundResource(R.drawable.bg_50ffffff_50ffffff_22_1ce2b2_234469);
            inviteShareLinkLl2.setBackgroundResource(R.drawable.bg_ff1ce2b2_ff234469_22_234469);
            inviteShareLinkLl3.setBackgroundResource(R.drawable.bg_ff1ce2b2_ff234469_22_234469);
            ll_lp_1.leftMargin = ll_lp_1.rightMargin = leftMartin_17;
            ll_lp_1.height = ll_height_102;
            inviteShareLinkLl1.setLayoutParams(ll_lp_1);
            ll_lp_2.leftMargin = ll_lp_2.rightMargin = leftMartin_29;
            ll_lp_2.height = ll_height_92;
            inviteShareLinkLl2.setLayoutParams(ll_lp_2);
            ll_lp_3.leftMargin = ll_lp_3.rightMargin = leftMartin_29;
            ll_lp_3.height = ll_height_92;
            inviteShareLinkLl3.setLayoutParams(ll_lp_3);

            head_lp_1.height = head_lp_1.width = img_height_82;
            headImg1.setLayoutParams(head_lp_1);
            head_lp_2.height = head_lp_2.width = img_height_72;
            headImg2.setLayoutParams(head_lp_2);
            head_lp_3.height = head_lp_3.width = img_height_72;
            headImg3.setLayoutParams(head_lp_3);

        } else if (currentIndex == 1) {

            inviteShareLinkLl1.setBackgroundResource(R.drawable.bg_ff1ce2b2_ff234469_22_234469);
            inviteShareLinkLl2.setBackgroundResource(R.drawable.bg_50ffffff_50ffffff_22_1ce2b2_234469);
            inviteShareLinkLl3.setBackgroundResource(R.drawable.bg_ff1ce2b2_ff234469_22_234469);
            ll_lp_2.leftMargin = ll_lp_2.rightMargin = leftMartin_17;
            ll_lp_2.height = ll_height_102;
            inviteShareLinkLl2.setLayoutParams(ll_lp_2);
            ll_lp_1.leftMargin = ll_lp_1.rightMargin = leftMartin_29;
            ll_lp_1.height = ll_height_92;
            inviteShareLinkLl1.setLayoutParams(ll_lp_1);
            ll_lp_3.leftMargin = ll_lp_3.rightMargin = leftMartin_29;
            ll_lp_3.height = ll_height_92;
            inviteShareLinkLl3.setLayoutParams(ll_lp_3);

            head_lp_1.height = head_lp_1.width = img_height_72;
            headImg1.setLayoutParams(head_lp_1);
            head_lp_2.height = head_lp_2.width = img_height_82;
            headImg2.setLayoutParams(head_lp_2);
            head_lp_3.height = head_lp_3.width = img_height_72;
            headImg3.setLayoutParams(head_lp_3);

        } else {
            inviteShareLinkLl1.setBackgroundResource(R.drawable.bg_ff1ce2b2_ff234469_22_234469);
            inviteShareLinkLl2.setBackgroundResource(R.drawable.bg_ff1ce2b2_ff234469_22_234469);
            inviteShareLinkLl3.setBackgroundResource(R.drawable.bg_50ffffff_50ffffff_22_1ce2b2_234469);
            ll_lp_3.leftMargin = ll_lp_3.rightMargin = leftMartin_17;
            ll_lp_3.height = ll_height_102;
            inviteShareLinkLl3.setLayoutParams(ll_lp_3);
            ll_lp_2.leftMargin = ll_lp_2.rightMargin = leftMartin_29;
            ll_lp_2.height = ll_height_92;
            inviteShareLinkLl2.setLayoutParams(ll_lp_2);
            ll_lp_1.leftMargin = ll_lp_1.rightMargin = leftMartin_29;
            ll_lp_1.height = ll_height_92;
            inviteShareLinkLl1.setLayoutParams(ll_lp_1);

            head_lp_1.height = head_lp_1.width = img_height_72;
            headImg1.setLayoutParams(head_lp_1);
            head_lp_2.height = head_lp_2.width = img_height_72;
            headImg2.setLayoutParams(head_lp_2);
            head_lp_3.height = head_lp_3.width = img_height_82;
            headImg3.setLayoutParams(head_lp_3);

        }
    }

    /**
     * Returns the entry last chosen by showShareItem, or null before setContent has accepted a
     * list.
     */
    public InviteShareLinkInfo getCurrentShareLinkInfo() {
        return currentShareLinkInfo;
    }

    /**
     * Each card maps to a fixed index. A tap is ignored while the list has fewer than three
     * entries, which keeps get(currentIndex) in range.
     */
    @OnClick({R.id.invite_share_link_ll_1, R.id.invite_share_link_ll_2, R.id.invite_share_link_ll_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_share_link_ll_1:
                if (shareLinkInfoList == null || shareLinkInfoList.size() < 3) return;
                currentIndex = 0;
                showShareItem();
                break;
            case R.id.invite_share_link_ll_2:
                if (shareLinkInfoList == null || shareLinkInfoList.size() < 3) return;
                currentIndex = 1;
                showShareItem();
                break;
            case R.id.invite_share_link_ll_3:
                if (shareLinkInfoList == null || shareLinkInfoList.size() < 3) return;
                currentIndex = 2;
                showShareItem();
                break;
        }
    }

    /**
     * Accepts only lists with at least three entries and leaves the view untouched otherwise; any
     * extra entries are ignored. Card 1 shows entry 0, card 2 shows entry 1, and card 3 shows
     * entry 2.
     */
    public void setContent(List<InviteShareLinkInfo> inviteShareLinkInfoList) {
        if (inviteShareLinkInfoList.size() < 3) return;
        this.shareLinkInfoList = inviteShareLinkInfoList;
        shareContentTv1.setText(inviteShareLinkInfoList.get(0).getShareContent());
        // After the assignment above, the parameter and the field point to the same list, so
        // mixing them reads the same entries.
        shareContentTv2.setText(shareLinkInfoList.get(1).getShareContent());
        shareContentTv3.setText(shareLinkInfoList.get(2).getShareContent());

        shareTitleTv1.setText(shareLinkInfoList.get(0).getShareTitle());
        shareTitleTv2.setText(shareLinkInfoList.get(1).getShareTitle());
        shareTitleTv3.setText(shareLinkInfoList.get(2).getShareTitle());

        // Images are loaded with the application instance rather than with this view's context.
        ImageLoader.load(FloatingApplication.getInstance(), shareLinkInfoList.get(0).getShareImg(), headImg1);
        ImageLoader.load(FloatingApplication.getInstance(), shareLinkInfoList.get(1).getShareImg(), headImg2);
        ImageLoader.load(FloatingApplication.getInstance(), shareLinkInfoList.get(2).getShareImg(), headImg3);
        // Starts with the middle card highlighted, so currentShareLinkInfo becomes entry 1 of the
        // list.
        currentIndex = 1;
        showShareItem();
    }
}
