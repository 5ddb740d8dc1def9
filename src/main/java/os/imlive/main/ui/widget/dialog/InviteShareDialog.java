/*
 * Bottom dialog for sharing an invitation, with a tabbed pager holding a link page and a poster
 * page. The constructor binds views, builds both pages and starts fetching the share configuration
 * through InviteModel. The result is tagged with the user's uid and pushed into both pages. Share
 * buttons go through goToShare, which acts on the page being shown. The link page starts
 * CommShareActivity directly, while the poster page hands off to SharePosterView, whose callback
 * returns through shareImage. judgeShow fetches again if no fetch has produced data, then shows
 * the window.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InviteShareInfo;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.income.adapter.ExchangeTabAdapter;
import os.imlive.main.ui.widget.ShareLinkView;
import os.imlive.main.ui.widget.SharePosterView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.InviteModel;

/**
 * 邀请分享使用dialog
 */
public class InviteShareDialog extends Dialog {

    private BaseActivity mHost;
    @BindView(R.id.invite_sl_tab)
    SlidingScaleTabLayout inviteSlTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles for the two tabs, in page order. The array length also sets how many pages the pager
     * keeps offscreen.
     */
    private String[] mTabTitles; //选项tab标签
    /**
     * Taken from the host activity's ViewModel store, so it is scoped to the activity rather than
     * to this dialog.
     */
    private InviteModel inviteModel;
    @BindView(R.id.content_ll)
    LinearLayoutCompat contentLl;
    /**
     * Null until a fetch succeeds; judgeShow uses null to decide whether to fetch again.
     */
    private InviteShareInfo inviteShareInfo;
    private ShareLinkView shareLinkView;
    private SharePosterView sharePosterView;
    private View view;
    /**
     * True from the start of a fetch until its response arrives, so judgeShow doesn't start a
     * second request while one is pending.
     */
    private boolean loading;

    public InviteShareDialog(BaseActivity mHost) {
        super(mHost, R.style.BottomDialogStyle);
        this.mHost = mHost;
        mTabTitles = new String[]{mHost.getString(R.string.share_link), mHost.getString(R.string.share_poster)};
        inviteModel = new ViewModelProvider(mHost).get(InviteModel.class);

        view = LayoutInflater.from(mHost).inflate(R.layout.dialog_share_invite, null);
        // Binding must come before initView, which reads contentLl, viewPager and inviteSlTab.
        ButterKnife.bind(this, view);
        initView();
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Fetches while the dialog is still hidden, so the pages can be filled before judgeShow
        // displays it.
        getShareInfo();
    }

    @OnClick({R.id.close_iv, R.id.share_wechat_tv, R.id.share_wechat_circle_tv, R.id.share_qq_tv, R.id.share_qzone_tv, R.id.copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                this.dismiss();
                break;
            case R.id.share_wechat_tv:
                // Each share button passes its own fixed type code, which goToShare forwards
                // unchanged to CommShareActivity or SharePosterView.
                goToShare(1);
                break;
            case R.id.share_qq_tv:
                goToShare(4);
                break;
            case R.id.share_qzone_tv:
                goToShare(5);
                break;
            case R.id.share_wechat_circle_tv:
                goToShare(2);
                break;
            case R.id.copy_tv:
                // Copies only when the link page has a current entry, so a tap before data arrives
                // does nothing.
                if (shareLinkView.getCurrentShareLinkInfo() != null) {
                    copy(shareLinkView.getCurrentShareLinkInfo().getShareLink());
                }
                break;
        }
    }

    /**
     * Any exception is swallowed silently. The success toast appears whenever no exception occurs,
     * even if no clipboard service was returned.
     */
    private void copy(String text) {
        try {
            ClipboardManager clipboard =
                    (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            FloatingApplication.getInstance().showToast(R.string.copy_success);
        } catch (Exception e) {
        }
    }

    private void initView() {
        // Narrows contentLl when ScreenUtils.b() is less than 30dp larger than 345dp. With b() at
        // 360 and a density of 1, 360 minus 345 is 15, which is below 30, so the width becomes 360
        // minus 30, or 330.
        if ((ScreenUtils.getScreenWidth() - DensityUtil.dp2px(345)) < DensityUtil.dp2px(30)) {
            LinearLayout.LayoutParams lp = (LinearLayoutCompat.LayoutParams) contentLl.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(30);
            contentLl.setLayoutParams(lp);
        }

        List<View> inviteViews = new ArrayList<>();
        shareLinkView = new ShareLinkView(mHost);
        // The poster page calls back with the rendered image path and share type, which shareImage
        // turns into a CommShareActivity launch.
        sharePosterView = new SharePosterView(mHost, (imgPath, shareType) -> {
            shareImage(imgPath, shareType);
        });
        inviteViews.add(shareLinkView);
        inviteViews.add(sharePosterView);

        // Page order must match mTabTitles: index 0 is the link page and index 1 is the poster
        // page, which goToShare relies on.
        ExchangeTabAdapter exchangeTabAdapter = new ExchangeTabAdapter(inviteViews, mTabTitles);
        viewPager.setAdapter(exchangeTabAdapter);
        // With the limit equal to the page count, both pages stay alive and keep the content set
        // by fetchShareInfoBack when the user switches tabs.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        inviteSlTab.setViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }

    /**
     * Entry point for displaying the dialog. It fetches only when no fetch is pending and none has
     * succeeded, then shows at once without waiting, so the pages may still be empty.
     */
    public void judgeShow() {
        if (!loading && inviteShareInfo == null) {
            getShareInfo();
        }
        Window window = this.getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(view);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.windowAnimations = R.style.ForbiddenDialogWindowAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        this.show();
    }

    private void getShareInfo() {
        loading = true;
        //获取分享配置
        inviteModel.fetchInviteShareInfo().observe(mHost, resp -> {
            fetchShareInfoBack(resp);
        });
    }

    private void fetchShareInfoBack(BaseResponse<InviteShareInfo> response) {
        // Cleared on failure too, so a later judgeShow can retry.
        loading = false;
        if (response.succeed()) {
            inviteShareInfo = response.getData();
            List<InviteShareLinkInfo> shareLinkInfoList = inviteShareInfo.getShareLinkInfoList();
            if (shareLinkInfoList != null && shareLinkInfoList.size() > 0) {
                // Appends the user's uid to every link in place, choosing the separator by whether
                // the link already has a query. With uid 7, "a/b" becomes "a/b?uid=7" and
                // "a/b?x=1" becomes "a/b?x=1&uid=7".
                for (int i = 0; i < shareLinkInfoList.size(); i++) {
                    String link = shareLinkInfoList.get(i).getShareLink();
                    if (link.contains("?")) {
                        link = link + "&" + "uid=" + UserManager.getInstance().getMyUid();
                    } else {
                        link = link + "?" + "uid=" + UserManager.getInstance().getMyUid();
                    }
                    shareLinkInfoList.get(i).setShareLink(link);
                }
            }

            // Both pages receive their lists even when the link list is null or empty.
            shareLinkView.setContent(inviteShareInfo.getShareLinkInfoList());
            sharePosterView.setContent(inviteShareInfo.getSharePosterInfoList());
        } else {
            // On failure only the server message is shown; inviteShareInfo stays null, so
            // judgeShow fetches again.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Builds an image-only share of a local file for the poster callback. Title, text and link
     * come from the link page's current entry, or from fixed fallback values when that page has
     * none.
     */
    private void shareImage(String imgPath, int type) {
        ShareInfo shareInfo = new ShareInfo();
        if (shareLinkView.getCurrentShareLinkInfo() != null) {
            shareInfo.setShareLink(shareLinkView.getCurrentShareLinkInfo().getShareLink());
            shareInfo.setShareContent(shareLinkView.getCurrentShareLinkInfo().getShareContent());
            shareInfo.setShareTitle(shareLinkView.getCurrentShareLinkInfo().getShareTitle());
        } else {
            shareInfo.setShareLink("http://www.invite.example?uid=" + UserManager.getInstance().getMyUid());
            shareInfo.setShareContent("分享一个好福利，精彩不容错过");
            shareInfo.setShareTitle("窈窕淑女俏YoYo，性感主播在直播");
        }
        shareInfo.setShareImage(imgPath);
        shareInfo.setOnlyImage(true);
        shareInfo.setLocalImg(true);

        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", type);
        intent.putExtra("shareInfo", shareInfo);
        mHost.startActivity(intent);
    }

    private void goToShare(int type) {
        // Page 0 is the link page. Without a current link entry the button does nothing and the
        // dialog stays open.
        if (viewPager.getCurrentItem() == 0) {
            if (shareLinkView.getCurrentShareLinkInfo() != null) {
                dismiss();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareLink(shareLinkView.getCurrentShareLinkInfo().getShareLink());
                shareInfo.setShareContent(shareLinkView.getCurrentShareLinkInfo().getShareContent());
                shareInfo.setShareTitle(shareLinkView.getCurrentShareLinkInfo().getShareTitle());
                shareInfo.setShareImage(shareLinkView.getCurrentShareLinkInfo().getShareImg());

                Intent intent = new Intent(mHost, CommShareActivity.class);
                intent.putExtra("share_type", type);
                intent.putExtra("shareInfo", shareInfo);
                mHost.startActivity(intent);
            }
        } else {
            // On the poster page the dialog closes before the check for a current poster, so it
            // closes even when nothing is shared.
            dismiss();
            if (sharePosterView.getCurrentSharePosterInfo() != null) {
                sharePosterView.shareImg(type);
            }
        }
    }
}
