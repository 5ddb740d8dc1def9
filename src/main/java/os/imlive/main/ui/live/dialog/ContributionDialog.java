/*
 * Shows a bottom dialog with two swipeable contribution lists for a PK match: the own side on page
 * 0 and the opposing side on page 1. The constructor inflates the layout, binds its views and
 * builds both list views and the pager. judgeShow then fetches the rankings through the
 * activity-scoped PKViewModel, attaches the layout to the window, shows the dialog and selects the
 * requested page. One response fills both lists at once. The two header tabs are restyled whenever
 * a page is selected, whether by swiping or by tapping a header.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.ContributionListView;
import os.imlive.main.ui.rank.adapter.CloseRankAdapter;
import os.imlive.main.vm.PKViewModel;

public class ContributionDialog extends Dialog {
    /**
     * Anchor id given to both list views and sent with the request; a value of 0 is sent as null.
     */
    private long mTid;
    private PKViewModel mPKViewModel;
    /**
     * Count passed as the second argument of every contribution request.
     */
    private int mLimit = 20;
    /**
     * Page to select. The delayed task in initView reads this field when it runs, so a later
     * judgeShow call changes which page that task picks.
     */
    private int position= 0;

    private FragmentActivity context;


    @BindView(R.id.sub_rank_rb_day)
    AppCompatTextView subRankRbDay;
    @BindView(R.id.sub_rank_rb_week)
    AppCompatTextView subRankRbWeek;
    @BindView(R.id.sub_rank_rg_tab)
    LinearLayout subRankRgTab;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.view_rank_rb_day)
    View viewRankRbDay;
    @BindView(R.id.view_rank_rb_week)
    View viewRankRbWeek;
    @BindView(R.id.close_iv)
    AppCompatImageView mCloseIv;

    @BindView(R.id.ll_our_part)
    LinearLayout llOurPart;

    @BindView(R.id.ll_counter_part)
    LinearLayout counterPart;

    private ContributionListView mSelfRankFragment;
    private ContributionListView mCounterRankFragment;

    private String glamourUnit;

    /**
     * Root of the inflated layout. judgeShow sets it as the window content on each call; the
     * constructor does not.
     */
    public View view;

    public ContributionDialog(@NonNull FragmentActivity context, long tid,int position) {
        super(context, R.style.BaseDialog);
        view = LayoutInflater.from(context).inflate(R.layout.live_layout_contribution_rank_v3, null);
        this.context = context;
        glamourUnit = context.getResources().getString(R.string.diamonds_unit);
        mTid = tid;
        this.position=position;
        // Binding has to happen before initView, which touches the bound pager and header views.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();

    }

    /**
     * 处理数据
     *
     * @param response BaseResponse<PKContributionList>
     */
    private void handleResponse(BaseResponse<PKContributionList> response) {
        // On failure only a toast with the server message appears, and both lists keep whatever
        // data they showed before.
        if (response.succeed()) {
            handleSucceedResponse(response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * 获取贡献榜
     *
     * @param response BaseResponse<PKContributionList> 处理数据
     */
    private void handleSucceedResponse(BaseResponse<PKContributionList> response) {
        PKContributionList data = response.getData();
        // 排行榜-用户列表
        List<PKContribution> self = new ArrayList<>();
        List<PKContribution> match = new ArrayList<>();

        self = data.getSelf();
        match = data.getMatch();

        // Page 0 receives the own-side list and page 1 the opposing side, matching the order in
        // which initView adds the views.
        mSelfRankFragment.setData(self);
        mCounterRankFragment.setData(match);
    }

    private void initView() {
        // The third init argument marks the side: 0 for the own list, 1 for the opposing one.
        mSelfRankFragment = new ContributionListView(context);
        mSelfRankFragment.init(context, mTid, 0, true);
        mCounterRankFragment=new ContributionListView(context);
        mCounterRankFragment.init(context, mTid, 1, true);
        // The order of this list fixes the page index, so page 0 is the own list and page 1 the
        // opposing list.
        List<View> viewList = new ArrayList<>();
        viewList.add(mSelfRankFragment);
        viewList.add(mCounterRankFragment);

        CloseRankAdapter fragmentAdapter1=new CloseRankAdapter(viewList);
        viewPage.setAdapter(fragmentAdapter1);

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

            }

            @Override
            public void onPageSelected(int index) {
                // Only indexes 0 and 1 exist. The "day" header and its indicator belong to page 0,
                // and the "week" header to page 1.
                if (index == 0) {
                    subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_35AD77));
                    subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_888888));
                    viewRankRbDay.setVisibility(View.VISIBLE);
                    viewRankRbWeek.setVisibility(View.INVISIBLE);
                } else if (index == 1) {
                    subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_888888));
                    subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_35AD77));
                    viewRankRbDay.setVisibility(View.INVISIBLE);
                    viewRankRbWeek.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // One second after construction, selects whatever page the position field holds at that
        // moment. For example, if judgeShow(1) runs within that second, page 1 is selected
        // immediately and selected again when the task fires.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                viewPage.setCurrentItem(position);
            }
        }, 1000);


        // Styles the headers for page 0 up front, since the pager starts on page 0 before any
        // selection event.
        subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_35AD77));
        subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_888888));
        viewRankRbDay.setVisibility(View.VISIBLE);
        viewRankRbWeek.setVisibility(View.INVISIBLE);

        //获取贡献榜
        mPKViewModel = new ViewModelProvider(context).get(PKViewModel.class);

    }

    /**
     * 获取贡献榜
     */
    public void fetchGiftRanks() {
        // 主播uid
        Long tid = mTid != 0 ? mTid : null;

        String pkId= LiveLinkerManager.Companion.getInstance().getPkId();
        long pkIdV1=LiveLinkerManager.Companion.getInstance().getPkIdV1();

        // Prefers the string pk id. When it is null or empty, the numeric id is used as text
        // instead, so 57 becomes "57".
        if (TextUtils.isEmpty(pkId)){
            pkId=""+pkIdV1;
        }

        // The response is observed with the activity as lifecycle owner, so handleResponse runs on
        // the main thread and stops being called once the activity is destroyed.
        mPKViewModel.fetchPKContributionList(0, mLimit, pkId, tid)
                .observe(context, this::handleResponse);
    }

    /**
     * 判断左右点击的显示
     * pk的状态
     */
    public void judgeShow(int position) {
        // Stored so that the delayed task from initView, if it is still pending, selects the same
        // page.
        this.position=position;
        fetchGiftRanks();

        // Window setup runs on every call: it sets the content view, full width with wrapped
        // height, pins the window to the bottom with a slide animation, and removes the decor
        // padding.
        Window dialogWindow = this.getWindow();
        // When the window is null the dialog is not shown, although the fetch has already started
        // and the page below is still selected.
        if (dialogWindow != null) {
            dialogWindow.setContentView(view);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.anim_bottom_dialog;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
            this.show();
        }

        // Selecting the page after show; when this changes the page, onPageSelected restyles the
        // headers.
        viewPage.setCurrentItem(position);


    }

    @OnClick({R.id.close_iv, R.id.ll_our_part, R.id.ll_counter_part})
    public void onViewClicked(View view) {
        // Header taps switch the page and apply the same colours and indicators as onPageSelected
        // directly.
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.ll_our_part:
                //我方
                viewPage.setCurrentItem(0);
                subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_35AD77));
                subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_888888));
                viewRankRbDay.setVisibility(View.VISIBLE);
                viewRankRbWeek.setVisibility(View.INVISIBLE);


                break;

            case R.id.ll_counter_part:
                viewPage.setCurrentItem(1);
                subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_888888));
                subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_35AD77));
                viewRankRbDay.setVisibility(View.INVISIBLE);
                viewRankRbWeek.setVisibility(View.VISIBLE);

                break;
        }
    }
}
