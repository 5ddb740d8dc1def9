/*
 * Drop-down action menu for another user, anchored at the top right. It offers follow or unfollow,
 * block or unblock, report, and add or remove friend. The constructor inflates the menu once and
 * wires every item to the BlackReportListener. showDialogComm must be called each time to relabel
 * the items from the current relationship flags and show the window. The follow and block handlers
 * choose their action from the label text that showDialogComm set, so they stay in step only
 * through those strings. The friend handler reads the stored isFriend flag instead.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;

public class ReportBlackDialog extends Dialog {

    private BlackReportListener blackReportListener;
    private TextView black_tv;
    private TextView follow_tv, mDelFriendTv;
    private Resources resources;
    private View mDelFriendView;
    private ViewGroup mViewGroup;

    /**
     * Set by showDialogComm and read by the friend item's click handler; it stays false until the
     * dialog is first shown.
     */
    private boolean isFriend = false;
    private boolean fan = false;

    public ReportBlackDialog(Context mContext, BlackReportListener blackReportListener) {
        super(mContext, R.style.comm_dialog_style);
        this.blackReportListener = blackReportListener;
        mViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_long_pressed, null);
        follow_tv = (TextView) mViewGroup.findViewById(R.id.follow_tv);
        black_tv = (TextView) mViewGroup.findViewById(R.id.black_tv);
        mDelFriendTv = mViewGroup.findViewById(R.id.del_friend_tv);
        mDelFriendView = mViewGroup.findViewById(R.id.del_friend_v);
        resources = mContext.getResources();
        mViewGroup.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss()
        );
        mViewGroup.findViewById(R.id.report_tv).setOnClickListener(v -> blackReportListener.reportOperation());
        black_tv.setOnClickListener(v -> {
            // The label equals the black string only when the user is not blocked, so a click
            // blocks. The remove_black label leads to cancelBlackOperation.
            if (black_tv.getText().toString().trim().equals(resources.getString(R.string.black))) {
                blackReportListener.pullBlackOperation();
            } else {
                blackReportListener.cancelBlackOperation();
            }
        });
        follow_tv.setOnClickListener(v -> {
            final String text = follow_tv.getText().toString().trim();
            // Both labels used while following (follow_eachother and cancel_follow) lead to
            // unfollow. The fan and un_follow labels lead to follow.
            if (text.equals(resources.getString(R.string.follow_eachother)) || text.equals(resources.getString(R.string.cancel_follow))) {
                blackReportListener.unFollowOperation();
            } else {
                blackReportListener.followOperation();
            }
        });
        mDelFriendTv.setOnClickListener(view -> {
            // For a friend, builds a CommDialog whose confirm button calls friendOperation(true).
            // For a non-friend, friendOperation(false) is called at once.
            if (isFriend) {
                new CommDialog.Builder(getContext())
                        .setTitle(mContext.getString(R.string.break_up))
                        .setContent(mContext.getString(R.string.break_up_tips))
                        .setCancelBtnText(mContext.getString(R.string.cancel))
                        .setConfirmBtnText(mContext.getString(R.string.remove))
                        .setConfirmClickListener(v -> blackReportListener.friendOperation(isFriend)).build();
            } else {
                blackReportListener.friendOperation(isFriend);
            }
        });
        setCanceledOnTouchOutside(true);// 外部点击取消
        setCancelable(true);
    }

    /**
     * A positive resId puts that drawable at the text's start, sized to its minimum dimensions,
     * with 8dp padding. Callers pass -1 to clear any icon.
     */
    private void setDrawableStart(TextView tv, int resId) {
        if (resId > 0) {
            Drawable drawable = resources.getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setCompoundDrawablePadding(DensityUtil.dp2px(8));
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * The follow label depends on two flags together. Following and fan gives follow_eachother;
     * following alone gives cancel_follow. Not following but fan gives the fan label; neither
     * gives un_follow with an add icon.
     */
    public void showDialogComm(boolean isFollow, boolean isBlack, boolean isFriend, boolean isFan) {
        this.isFriend = isFriend;
        this.fan = isFan;
        if (isFollow) {
            follow_tv.setText(isFan ? R.string.follow_eachother : R.string.cancel_follow);
            setDrawableStart(follow_tv, -1);
        } else {
            follow_tv.setText(isFan ? R.string.fan : R.string.un_follow);
            setDrawableStart(follow_tv, R.mipmap.ic_add);
        }
        // Blocked users get the red remove_black label with no icon; others get the black label in
        // the secondary color with an icon.
        if (isBlack) {
            black_tv.setText(R.string.remove_black);
            black_tv.setTextColor(resources.getColor(R.color.red));
            setDrawableStart(black_tv, -1);
        } else {
            black_tv.setText(R.string.black);
            black_tv.setTextColor(resources.getColor(R.color.text_secondary));
            setDrawableStart(black_tv, R.mipmap.ic_report_black);
        }

        // The friend item uses relative compound drawables at their intrinsic size, so the icon
        // sits at the start edge in either layout direction.
        if (isFriend) {
            mDelFriendTv.setText(getContext().getString(R.string.un_friend));
            mDelFriendTv.setTextColor(resources.getColor(R.color.text_tertiary));
            mDelFriendTv.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            mDelFriendTv.setText(getContext().getString(R.string.add_friend));
            mDelFriendTv.setTextColor(resources.getColor(R.color.main_light));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_add_friend);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDelFriendTv.setCompoundDrawablesRelative(drawable, null, null, null);
        }

        // With no window nothing is shown, although the labels and flags above have already been
        // updated.
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            // Anchored at the top right, full width and wrap height, with decor padding removed so
            // the menu reaches the screen edge.
            attributes.gravity = Gravity.TOP | Gravity.RIGHT;
            attributes.windowAnimations = R.style.TopAnimation;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(attributes);
            show();
        }
    }

    /**
     * Callbacks for each menu action. The dialog does not dismiss itself after any of them; only
     * the cancel item and outside touches dismiss it.
     */
    public interface BlackReportListener {

        /**
         * 关注
         */
        void followOperation();

        /**
         * 取消关注
         */
        void unFollowOperation();

        /**
         * 黑名单
         */
        void pullBlackOperation();

        /**
         * 取消黑名单
         */
        void cancelBlackOperation();

        /**
         * 举报
         */
        void reportOperation();


        /**
         * 添加或解除好友关系
         */
        void friendOperation(boolean isFriend);

    }

}
