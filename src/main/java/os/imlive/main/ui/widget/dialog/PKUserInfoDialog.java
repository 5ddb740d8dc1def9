/*
 * Shows an incoming PK invitation. The constructor inflates the layout, attaches three
 * caller-supplied click listeners, fills in the inviting user's win/loss/tie record, name, avatar
 * and badges, and starts a countdown in the wait-tip text. The dialog hands itself to the
 * countdown as the IPKUserInfoCallback; its pkUserInfo dismisses the dialog and then forwards to
 * the caller's callback. The inflated layout is set on the window only in showDialogComm. dismiss
 * also stops the countdown.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.IPKUserInfoCallback;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.model.PKInviteUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.widget.NumCountTimer;
import os.imlive.main.util.DensityUtil;

public class PKUserInfoDialog extends Dialog implements IPKUserInfoCallback {

    /**
     * Started in the constructor; dismiss nulls it, so repeated dismiss calls skip cancelling.
     */
    private NumCountTimer mNumCountTimer;
    /**
     * pkUserInfo calls this without a null check, so the constructor must receive a callback.
     */
    private IPKUserInfoCallback mIPKUserInfoCallback;
    /**
     * Inflated with no parent in the constructor and held until showDialogComm sets it as the
     * window content.
     */
    private ViewGroup mViewGroup = null;
    private Context context;

    public PKUserInfoDialog(final Context context,
                            final PKInviteInfo pkInviteInfo,
                            final View.OnClickListener onClickListener,
                            final View.OnClickListener onClickListener2,
                            final View.OnClickListener onClickListener3,
                            IPKUserInfoCallback mCallback) {
        super(context, R.style.dialogWindowAnim);
        this.context = context;
        mIPKUserInfoCallback = mCallback;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_pk_send_info, null);
        // Listeners are attached by view id: the first to tempCancel, the second to
        // dialogPKInviteOpen, the third to the avatar. The dialog does not dismiss itself on these
        // clicks.
        mViewGroup.findViewById(R.id.tempCancel).setOnClickListener(onClickListener);
        mViewGroup.findViewById(R.id.dialogPKInviteOpen).setOnClickListener(onClickListener2);
        (mViewGroup.findViewById(R.id.imgAvatar)).setOnClickListener(onClickListener3);
        AppCompatTextView mTextPKRight = mViewGroup.findViewById(R.id.textPKRight);
        AppCompatTextView mTextPKLose = mViewGroup.findViewById(R.id.textPKLose);
        AppCompatTextView mTextPKTie = mViewGroup.findViewById(R.id.textPKTie);
        AppCompatTextView mTextNickName = mViewGroup.findViewById(R.id.textNickName);
        AppCompatImageView mImgAvatar = mViewGroup.findViewById(R.id.imgAvatar);
        AppCompatTextView mTextWaitTip = mViewGroup.findViewById(R.id.textWaitTip);
        AppCompatImageView imgGender = mViewGroup.findViewById(R.id.imgGender);
        AppCompatImageView imgLevel = mViewGroup.findViewById(R.id.imgLevel);
        AppCompatImageView imgVip = mViewGroup.findViewById(R.id.imgVip);
        AppCompatImageView imgFlower = mViewGroup.findViewById(R.id.imgFlower);

        // Runs 10 * 1000 + 1000 = 11000 ms in 1000 ms steps, writing to the wait-tip view with an
        // "s" suffix and holding this dialog as its callback.
        mNumCountTimer = new NumCountTimer(10 * 1000 + 1000, 1000, mTextWaitTip, "s", this);
        mNumCountTimer.start();

        final PKInviteUser sendUser = pkInviteInfo.getPKInviteUser();
        // If the invite user or its UserBase is missing, the record, name and badge views stay as
        // inflated.
        if (sendUser != null) {
            mTextPKRight.setText(sendUser.getWins() + "");
            mTextPKLose.setText(sendUser.getLose() + "");
            mTextPKTie.setText(sendUser.getTie() + "");
            UserBase user = sendUser.getUser();
            if (user != null) {
                mTextNickName.setText(user.getName());
                ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), mImgAvatar, R.drawable.ic_head_default);
                // Each badge (level, VIP, flower) is shown only when its data is present and is
                // loaded into a 32 by 16 dp box. Absent data sets it to GONE so it takes no space.
                if (user.getRichLabel() != null) {
                    int width = DensityUtil.dp2px(32);
                    int height = DensityUtil.dp2px(16);
                    GlideLoader.loadBitmapScaledHeight(context, user.getRichLabel().getIconUrl(), width, height, imgLevel, true);
                    imgLevel.setVisibility(View.VISIBLE);
                } else {
                    imgLevel.setVisibility(View.GONE);
                }
                if (user.getVipLabel() != null){
                    imgVip.setVisibility(View.VISIBLE);
                    int width = DensityUtil.dp2px(32);
                    int height = DensityUtil.dp2px(16);
                    GlideLoader.loadBitmapScaledHeight(context, user.getVipLabel().getIconUrl(), width, height, imgVip, true);
                }else {
                    imgVip.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(user.getPlumFlowerTag())) {
                    imgFlower.setVisibility(View.VISIBLE);
                    int width = DensityUtil.dp2px(32);
                    int height = DensityUtil.dp2px(16);
                    GlideLoader.loadBitmapScaledHeight(context, user.getPlumFlowerTag(), width, height, imgFlower, true);
                } else {
                    imgFlower.setVisibility(View.GONE);
                }

                imgGender.setVisibility(View.VISIBLE);
                String sex = user.getGender();
                // Only an exact match with the male enum's string picks the male tag; any other
                // value, including null, shows the other tag.
                imgGender.setImageResource(Gender.male.toString().equals(sex) ? R.mipmap.icon_man_tag : R.mipmap.icon_or_tag);
            }
        }
        // Back presses and outside touches are both ignored, so the dialog closes only when code
        // calls dismiss, as pkUserInfo does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // The timer is cancelled after the window is dismissed and then dropped, so a later
        // dismiss skips it.
        super.dismiss();
        if (mNumCountTimer != null) {
            mNumCountTimer.cancel();
            mNumCountTimer = null;
        }
    }

    @Override
    public void pkUserInfo() {
        // Dismissing first also cancels the countdown before the caller's callback runs.
        dismiss();
        mIPKUserInfoCallback.pkUserInfo();
    }

    public void showDialogComm() {
        final Window window = this.getWindow();
        if (window != null) {
            // Before show, the window gets the inflated content, full width and wrapped height,
            // the AnimDialog animation and zero decor padding. With no window, nothing is shown.
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.AnimDialog;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            this.show();
        }
    }
}
