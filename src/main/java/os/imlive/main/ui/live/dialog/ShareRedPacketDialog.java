/*
 * Shows a bottom dialog that shares a red packet either as a link or as a poster image. onCreate
 * reads the anchor uid and type from the arguments and gets a RedPacketViewModel. onCreateDialog
 * inflates and binds the layout, then initView loads share info for that type and keeps the first
 * link and the first poster. onClick acts on those two beans: it copies the link, or shares it
 * through CommShareActivity, or, while the poster is shown, renders rlyShare to a bitmap for
 * PictureShareUtils, whose callback shareImage opens CommShareActivity with the saved file.
 * onDestroyView releases the binding.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LuckyRedpackShareInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.live.adapter.InviteRewardAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.PictureSaveUtils;
import os.imlive.main.util.PictureShareUtils;
import os.imlive.main.vm.RedPacketViewModel;

public class ShareRedPacketDialog extends BaseDialog {

    /**
     * These fields are filled by ShareRedPacketDialog_ViewBinding when onCreateDialog binds the
     * layout, so they cannot be private; they are null before binding and again after
     * onDestroyView.
     */
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.rly_share)
    RelativeLayout rlyShare;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.rly_poster)
    RelativeLayout rlyPoster;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.iv_gallery)
    ImageView ivGallery;
    @BindView(R.id.lly_first)
    LinearLayoutCompat llyFirst;
    @BindView(R.id.lly_bottom)
    LinearLayoutCompat llyBottom;
    @BindView(R.id.share_link_tv)
    AppCompatTextView shareLinkTv;

    private Unbinder mUnbinder;
    private FragmentActivity mHost;
    private ShareInfo shareInfo;
    /**
     * anchorUid and type come from the arguments in onCreate; type decides which share info
     * initView asks the view model for.
     */
    private long anchorUid;
    private int type;
    /**
     * First share link from the loaded info. It stays null until a successful response with a
     * non-empty list arrives, and while it is null the link copy does nothing and goToShare only
     * closes the dialog.
     */
    private LuckyRedpackShareInfo.ShareLinksBean mShareLinksBean;
    private RedPacketViewModel redPacketViewModel;
    private InviteRewardAdapter inviteRewardAdapter;
    /**
     * First share poster; every poster-sharing branch of onClick is skipped while it is null.
     */
    private LuckyRedpackShareInfo.SharePostersBean mSharePostersBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mHost is captured here because onCreateDialog runs after onCreate and uses it both to
        // inflate the layout and as the dialog's context.
        Bundle bundle = getArguments();
        redPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        mHost = getActivity();

        // Without arguments, anchorUid and type keep their default of zero.
        if (bundle != null) {
            anchorUid = bundle.getLong("anchorUid");
            type = bundle.getInt("type");
        }
    }

    /**
     * Stores info under "shareInfo" as well, but onCreate reads back only anchorUid and type.
     */
    public static ShareRedPacketDialog newInstance(ShareInfo info, long anchorUid, int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareInfo", info);
        bundle.putLong("anchorUid", anchorUid);
        bundle.putInt("type", type);
        ShareRedPacketDialog dialog = new ShareRedPacketDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_live_share, null);
        // Binding has to happen before initView, which starts an animation on ivGuide and loads
        // images into civHead, ivCode and ivGallery.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mHost, R.style.dialogBottom);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setLayout(-1, -2);
        //显示在底部
        w.setGravity(Gravity.BOTTOM);
        initView();
        return dialog;
    }

    private void initView() {
        // The guide animation starts as soon as the view is built and does not wait for the share
        // info response.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide_image);
        ivGuide.startAnimation(anim);

        // The observer is tied to this dialog's lifecycle, so it stops receiving results once the
        // dialog is destroyed. A failed response or null data leaves both beans null and the
        // images empty.
        redPacketViewModel.infos(type)
            .observe(this, response -> {
                if (response.succeed()) {

                    LuckyRedpackShareInfo shareInfo = response.getData();
                    if (shareInfo != null) {
                        // Only index 0 of each list is used; for example, with three links, the
                        // first one supplies both the avatar image and mShareLinksBean.
                        if (shareInfo.getShareLinks() != null && shareInfo.getShareLinks().size() > 0) {
                            mShareLinksBean = shareInfo.getShareLinks().get(0);
                            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), shareInfo.getShareLinks().get(0).getImg(), civHead);
                        }
                        if (shareInfo.getSharePosters() != null && shareInfo.getSharePosters().size() > 0) {
                            mSharePostersBean = shareInfo.getSharePosters().get(0);
                            ImageLoader.load(mHost, shareInfo.getSharePosters().get(0).getQrCode(), ivCode);
                            ImageLoader.loadRect(mHost, shareInfo.getSharePosters().get(0).getImg(), ivGallery);
                        }
                    }
                }
            });
    }


    @OnClick({R.id.tv_share_qq, R.id.tv_share_wx, R.id.tv_share_timeline, R.id.tv_share_wb, R.id.iv_save, R.id.lly_close, R.id.tv_share_image, R.id.share_link_tv, R.id.rly_share, R.id.iv_cover})
    public void onClick(View view) {
        // Each share button works in two modes. With rlyPoster gone it shares the link through
        // goToShare; with the poster shown it renders rlyShare and shares that image. Both modes
        // of one button use the same code, e.g. tv_share_qq passes 2 either way.
        switch (view.getId()) {
            case R.id.share_link_tv: {
                if (mShareLinksBean != null){
                    copy(mShareLinksBean.getLink());
                }
                return;
            }
            case R.id.iv_save: {
                // Snapshots rlyShare as it is currently drawn; a toast appears only when saving
                // returns true, and a failure stays silent.
                Bitmap bitmap = loadBitmapFromView(rlyShare);
                boolean result = PictureSaveUtils.saveBitmap(getActivity(), bitmap);
                if (result) {
                    FloatingApplication.getInstance().showToast("保存成功");
                }
            }
            break;
            case R.id.lly_close: {
                dismiss();
            }
            break;
            case R.id.tv_share_image: {
                // Showing the poster also hides the bottom row and the link text; hiding it again
                // sets only rlyPoster back to gone.
                if (rlyPoster.getVisibility() == View.VISIBLE) {
                    rlyPoster.setVisibility(View.GONE);
                } else {
                    llyBottom.setVisibility(View.GONE);
                    shareLinkTv.setVisibility(View.GONE);
                    rlyPoster.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.tv_share_qq: {
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(2);
                } else {
                    if (mSharePostersBean != null) {
                        Bitmap bitmap = loadBitmapFromView(rlyShare);
                        // The snapshot goes in with the poster's QR code and image, plus
                        // shareImage as the callback and the trailing 2 that shareImage forwards
                        // as share_type.
                        PictureShareUtils.saveImage(bitmap, mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, this::shareImage, 2);
                    }
                }
            }
            break;
            case R.id.tv_share_wx: {
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(4);
                } else {
                    if (mSharePostersBean != null) {
                        Bitmap bitmap = loadBitmapFromView(rlyShare);
                        PictureShareUtils.saveImage(bitmap, mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, this::shareImage, 4);
                    }
                }
            }
            break;

            case R.id.tv_share_timeline: {
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(5);
                } else {
                    if (mSharePostersBean != null) {
                        Bitmap bitmap = loadBitmapFromView(rlyShare);
                        PictureShareUtils.saveImage(bitmap, mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, this::shareImage, 5);
                    }
                }
            }
            break;

            case R.id.tv_share_wb: {
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(1);
                } else {
                    if (mSharePostersBean != null) {
                        Bitmap bitmap = loadBitmapFromView(rlyShare);
                        PictureShareUtils.saveImage(bitmap, mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, this::shareImage, 1);
                    }
                }
            }
            break;
        }
    }

    /**
     * Puts the text on the clipboard as plain text. The copied toast shows even when no clipboard
     * service was returned, and any exception is swallowed, so a failure before the toast gives no
     * feedback.
     */
    private void copy(String content){
        try {
            ClipboardManager cm = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
            }
            FloatingApplication.getInstance().showToast(R.string.copied);
        } catch (Exception ignored) {
        }
    }

    /**
     * The parameter type shadows the field, so share_type carries the button's code, not the type
     * used to load share info. The dialog is dismissed before the null check, so with no link
     * loaded the tap just closes it.
     */
    private void goToShare(int type) {
        dismissAllowingStateLoss();
        if (mShareLinksBean == null) return;
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", type);
        ShareInfo info = new ShareInfo();
        info.setShareTitle(mShareLinksBean.getTitle());
        info.setShareContent(mShareLinksBean.getContent());
        info.setShareImage(mShareLinksBean.getIconUrl());
        info.setShareLink(mShareLinksBean.getLink());
        intent.putExtra("anchorUid", "");
        intent.putExtra("shareInfo", info);
        startActivity(intent);
    }


    /**
     * v must already be laid out, because a zero width or height makes createBitmap throw. RGB_565
     * has no alpha channel, so the canvas is painted white first and transparent areas of the view
     * come out white in the image.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(getResources().getColor(R.color.white));
        v.draw(c);
        return b;
    }

    /**
     * Callback for PictureShareUtils.saveImage, given the saved image's path and the share code.
     * Title, content and link come from mShareLinksBean when it is loaded; otherwise they come
     * from fixed defaults built with the current user's uid. The info is then flagged as
     * image-only and local.
     */
    private void shareImage(String path, int type) {
        ShareInfo mInfo = new ShareInfo();
        if (mShareLinksBean != null) {
            mInfo.setShareLink(mShareLinksBean.getLink());
            mInfo.setShareContent(mShareLinksBean.getContent());
            mInfo.setShareTitle(mShareLinksBean.getTitle());
        } else {
            mInfo.setShareLink("http://www.liveshare.example?uid=" + UserManager.getInstance().getUser().getUid());
            mInfo.setShareContent("分享一个好福利，精彩不容错过");
            mInfo.setShareTitle("窈窕淑女俏YoYo，性感主播在直播");
        }
        mInfo.setShareImage(path);
        mInfo.setOnlyImage(true);
        mInfo.setLocalImg(true);
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", type);
        intent.putExtra("shareInfo", mInfo);
        // The share screen is started from mHost before dismiss() closes this dialog.
        mHost.startActivity(intent);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran; unbinding nulls the bound fields and
        // removes their click listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
