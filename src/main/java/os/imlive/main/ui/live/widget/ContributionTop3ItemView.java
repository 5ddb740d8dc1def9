/*
 * Renders one podium slot of a contribution ranking. init inflates the slot layout, looks up its
 * child views and picks the rank badge. setUserInfo then fills the slot from a PKContribution, or
 * shows an empty placeholder when there is no usable user. init must run before setUserInfo,
 * because the view fields and the activity used for assets are only assigned in init. The rank
 * type, own uid and view model are stored but not read by the shown code.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.RelationViewModel;

public class ContributionTop3ItemView extends LinearLayout {
    private FragmentActivity context;
    private AppCompatImageView head_img, rank_head_img;
    private TextView name_tv;
    private AppCompatTextView mTvFire;
    private AppCompatTextView tv_fire_unit;

    private int rankType;

    private PKContribution info;
    private LinearLayout llFire;
    private TextView tv_help_courage;
    private long myUid;

    RelationViewModel mRelationViewModel;


    public ContributionTop3ItemView(Context context) {
        super(context);
    }

    public ContributionTop3ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * which selects the badge: 1 and 2 get their own drawables, and every other value, including
     * 3, 0 or a negative number, falls to the third badge. The activity passed here is also the
     * ViewModelProvider scope.
     */
    public void init(FragmentActivity context, int which, long myUid) {
        this.context = context;
        this.myUid = myUid;
        mRelationViewModel = new ViewModelProvider(context).get(RelationViewModel.class);
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById calls below can resolve them.
        LayoutInflater.from(this.context).inflate(R.layout.layout_contribution_top3, this);
        head_img = findViewById(R.id.head_img);
        rank_head_img = findViewById(R.id.rank_head_img);
        name_tv = findViewById(R.id.name_tv);
        mTvFire = findViewById(R.id.tv_fire);
        tv_fire_unit = findViewById(R.id.tv_fire_unit);
        llFire = findViewById(R.id.ll_fire);
        tv_help_courage = findViewById(R.id.tv_help_courage);
        switch (which) {
            case 1:
                rank_head_img.setImageResource(R.drawable.bg_live_rank_top_1);
                break;
            case 2:
                rank_head_img.setImageResource(R.drawable.bg_live_rank_top_2);
                break;
            default:
                rank_head_img.setImageResource(R.drawable.bg_live_rank_top_3);
                break;
        }
    }


    public void setRankType(int rankType) {
        this.rankType = rankType;
    }


    public void setUserInfo(PKContribution rankItem) {
        // The number font is rebuilt from the asset on every call, so each update reads the font
        // file again.
        mTvFire.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DIN-REGULAR.OTF"));
        info = rankItem;
        // A missing rank, a missing user or a uid of zero or less all count as an empty slot. For
        // example, a list of only two ranks passes null for the third slot, and that slot lands
        // here.
        if (rankItem == null || rankItem.getUser() == null || this.info.getUser().getUid() <= 0) {
            head_img.setImageResource(R.drawable.default_profile_header_img);
            // Shows a fixed placeholder name and the help text instead of a score, and hides the
            // count and its unit.
            name_tv.setText("虚位以待");
            mTvFire.setText("");
            tv_help_courage.setVisibility(VISIBLE);
            tv_fire_unit.setVisibility(GONE);
            mTvFire.setVisibility(GONE);
        } else {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), rankItem.getUser().getAvatar(), head_img, R.drawable.default_profile_header_img);
            name_tv.setText(rankItem.getUser().getName() != null ? rankItem.getUser().getName() : "");
            mTvFire.setText(NumberFormater.format2(rankItem.getCount(), "E", "W"));
            tv_help_courage.setVisibility(GONE);
            // The count and its unit are made visible only for a non-zero count. With zero they
            // keep whatever visibility they had before, which is gone if the slot was last shown
            // empty.
            if (rankItem.getCount() != 0) {
                tv_fire_unit.setVisibility(VISIBLE);
                mTvFire.setVisibility(VISIBLE);
            }
        }
    }


}
