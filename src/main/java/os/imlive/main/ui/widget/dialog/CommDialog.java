/*
 * Builds and shows a reusable confirm dialog with a title, a body text, an optional link line, one
 * or two buttons, a close icon and an optional "don't show again" checkbox, all inflated once in
 * the constructor. Every show method first resets texts and visibility on the same views, fills
 * them, then calls judgeShow, which attaches the layout to the window and shows it. The Builder
 * gathers settings and either shows the dialog or, when a stored preference under notShowId equals
 * 1, skips it and runs the confirm listener directly. That stored flag is shared between
 * Builder.build and the checkbox row.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;

import os.imlive.main.R;
import os.imlive.main.data.repository.AppConfigSharedPreferences;

public class CommDialog extends Dialog {

    public Resources resources;
    public TextView tvConfirm;
    public TextView tvCancel;
    public TextView tvContent;
    public TextView content_link_text;
    public TextView tvTitle;
    public View empty_view;
    public ViewGroup mViewGroup;
    public AppCompatImageView close_img;
    /**
     * Mirrors the cancel flags; showOneButtonDialog reapplies it, so change it through
     * setCancellable to keep both flags in step.
     */
    public boolean cancellable = true;
    public CheckBox mCheckBoxNotShow;

    /**
     * Default handler for the close icon and for a cancel button with no listener; Builder.build
     * replaces this field with a version that also calls its dismissListener.
     */
    private View.OnClickListener dismissClickListener = view -> CommDialog.this.dismiss();

    public LinearLayout ll_not_show;

    public CommDialog(Context context) {
        super(context, R.style.shortVideoNoTitleAnimDialog);
        resources = context.getResources();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so nothing is on screen until judgeShow sets it as the window
        // content; a show method must be called to display the dialog.
        mViewGroup = (ViewGroup) layoutInflater.inflate(R.layout.dialog_common, null);

        tvCancel = mViewGroup.findViewById(R.id.tv_cancel);
        tvConfirm = mViewGroup.findViewById(R.id.tv_confirm);
        tvTitle = mViewGroup.findViewById(R.id.title_tv);
        tvContent = mViewGroup.findViewById(R.id.content_tv);

        content_link_text = mViewGroup.findViewById(R.id.content_link_text);
        empty_view = mViewGroup.findViewById(R.id.empty_view);
        close_img = mViewGroup.findViewById(R.id.close_img);
        ll_not_show = mViewGroup.findViewById(R.id.ll_not_show);
        mCheckBoxNotShow = mViewGroup.findViewById(R.id.mCheckBoxNotShow);
        // Reads dismissClickListener on each tap, so a later reassignment, as in Builder.build,
        // also applies to the close icon.
        close_img.setOnClickListener(v -> dismissClickListener.onClick(v));

        setCanceledOnTouchOutside(cancellable);
        setCancelable(cancellable);
    }

    public CommDialog(Context context, int confirmBgRes) {
        this(context);
        // Zero keeps the background from the layout; any other value is used as a drawable
        // resource id.
        if (confirmBgRes != 0) {
            tvConfirm.setBackgroundResource(confirmBgRes);
        }
    }

    /**
     * 显示带标题的部分
     *
     * @param onConfirmClickListener
     * @param resContentString
     * @param onCancelClickListener
     * @param resCancelString
     * @param resOkString
     * @param titleString            标题
     */
    public void showDialogComm(final View.OnClickListener onConfirmClickListener, int resContentString, final View.OnClickListener
            onCancelClickListener, int resCancelString, int resOkString, int titleString) {
        // Resolves every resource id to text and delegates, so each id must exist or getString
        // throws.
        showDialogComm(onConfirmClickListener, resources.getString(resContentString), onCancelClickListener,
                resources.getString(resCancelString), resources.getString(resOkString),
                resources.getString(titleString));
    }

    /**
     * 显示带标题的部分
     *
     * @param onConfirmClickListener
     * @param resContentString
     * @param onCancelClickListener
     * @param resCancelString
     * @param resOkString
     * @param titleString            标题
     */
    public void showDialogCommClose(final View.OnClickListener onConfirmClickListener, int resContentString, final View.OnClickListener
            onCancelClickListener, int resCancelString, int resOkString, int titleString) {
        showDialogComm(onConfirmClickListener, resources.getString(resContentString), onCancelClickListener,
                resources.getString(resCancelString), resources.getString(resOkString),
                resources.getString(titleString));
        // Set after the delegate call because showDialogComm always hides the close icon first.
        close_img.setVisibility(View.VISIBLE);
    }

    /**
     * 带标题的 ，单个确认按钮
     *
     * @param content
     * @param btConformString 确认字符串
     * @param title           标题文字
     */
    public void showOneButtonDialog(String content, int btConformString, int title, View.OnClickListener onClickConfirmListener) {
        showOneButtonDialog(content, resources.getString(btConformString), resources.getString(title), onClickConfirmListener);
    }

    /**
     * 带标题的间全弹窗
     *
     * @param onConfirmClickListener
     * @param content
     * @param onCancelClickListener  取消接口
     * @param resCancelString        取消
     * @param resOkString            确定字符串
     * @param title
     */
    public void showDialogComm(final View.OnClickListener onConfirmClickListener, int content, final View.OnClickListener
            onCancelClickListener, int resCancelString, int resOkString, String title) {
        showDialogComm(onConfirmClickListener, resources.getString(content), onCancelClickListener,
                resources.getString(resCancelString), resources.getString(resOkString), title);
    }

    /**
     * 带标题的 单个确认按钮
     *
     * @param content
     * @param btConformString 确认字符串
     * @param title           标题文字
     */
    public void showOneButtonDialog(int content, int btConformString, String title, View.OnClickListener onClickConfirmListener) {
        showOneButtonDialog(resources.getString(content), resources.getString(btConformString), title, onClickConfirmListener);
    }

    /**
     * 带标题的间全弹窗
     *
     * @param onConfirmClickListener
     * @param content
     * @param onCancelClickListener
     * @param cancelString
     * @param okString
     * @param title
     */
    public void showDialogComm(final View.OnClickListener onConfirmClickListener, String content, final View.OnClickListener onCancelClickListener, String cancelString,
                               String okString, String title) {

        // Buttons and texts are reset here because the same views are reused across calls, e.g.
        // after showOneButtonDialog hid the cancel button.
        tvCancel.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        //设置默认的文字提示
        tvCancel.setText(R.string.x_cancel);
        tvConfirm.setText(R.string.x_ok);
        close_img.setVisibility(View.GONE);

        // With no title the body text is moved into the title view and the body view is hidden, so
        // a single line appears in the title slot.
        if (TextUtils.isEmpty(title)) {
            empty_view.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            // Content is parsed as HTML here; the 11-argument overload below sets plain text
            // instead.
            tvTitle.setText(Html.fromHtml(content == null ? "" : content));
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(Html.fromHtml(content == null ? "" : content));
            empty_view.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // The listener is set as given: it does not dismiss the dialog, and a null listener leaves
        // the confirm button without a click handler.
        tvConfirm.setOnClickListener(onConfirmClickListener);
        if (onCancelClickListener != null) {
            tvCancel.setOnClickListener(onCancelClickListener);
        } else {
            tvCancel.setOnClickListener(dismissClickListener);//默认点击关闭
        }
        // A null label keeps the default text set above; an empty string is applied and leaves the
        // button blank.
        if (cancelString != null) {
            tvCancel.setText(cancelString);
        }
        if (okString != null) {
            tvConfirm.setText(okString);
        }
        judgeShow();
    }

    /**
     * 带标题的间全弹窗
     *
     * @param onConfirmClickListener
     * @param content
     * @param onCancelClickListener
     * @param cancelString
     * @param okString
     * @param title
     */
    public void showDialogCommClose(final View.OnClickListener onConfirmClickListener, String content, final View.OnClickListener
            onCancelClickListener, String cancelString, String okString, String title) {

        showDialogComm(onConfirmClickListener, content, onCancelClickListener, cancelString, okString, title);
        // Shown after delegating because showDialogComm hides it.
        close_img.setVisibility(View.VISIBLE);
    }

    /**
     * 带标题的 ，单个确认按钮
     *
     * @param content
     * @param btConformString 确认字符串
     * @param title           标题文字
     */
    public void showOneButtonDialog(String content, String btConformString, String title, View.OnClickListener onClickConfirmListener) {
        // The cancel button is hidden, but its text is still reset so a later two-button call
        // starts from the default.
        tvCancel.setVisibility(View.GONE);
        tvCancel.setText(R.string.x_cancel);
        tvConfirm.setText(R.string.x_ok);
        if (!TextUtils.isEmpty(btConformString)) {
            tvConfirm.setText(btConformString);
        }

        empty_view.setVisibility(View.VISIBLE);

        // Only the back-key flag is reapplied; touch-outside keeps whatever setCancellable last
        // set.
        this.setCancelable(cancellable);
        // Only null moves content into the title slot; an empty title still shows the body below a
        // blank title, unlike showDialogComm, which checks for empty.
        if (title == null) {
            tvContent.setVisibility(View.GONE);
            tvTitle.setText(content == null ? "" : content);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content == null ? "" : content);
            tvTitle.setText(title);
        }
        if (onClickConfirmListener != null) {
            tvConfirm.setOnClickListener(onClickConfirmListener);
        } else {
            // Without a listener the single button just closes the dialog.
            tvConfirm.setOnClickListener(dismissClickListener);
        }
        judgeShow();
    }

    /**
     * Shared final step of every show method: attaches the layout, sizes the window to full width
     * and content height, clears decor padding and shows. If the dialog has no window it returns
     * without showing.
     */
    private void judgeShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Setting the content view on each call is harmless because mViewGroup is the same view
        // every time.
        window.setContentView(mViewGroup);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.Anim_FollowSuccess;//动画
        // Removes the decor view padding so the layout reaches the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);//dialog 内部内容填充控制
        window.setAttributes(lp);
        this.show();
    }

    /**
     * 设置是否允许手动关闭
     *
     * @param cancellable
     */
    public void setCancellable(boolean cancellable) {
        // Keeps the field and both framework flags together; the constructor applies the default
        // true the same way.
        this.cancellable = cancellable;
        setCanceledOnTouchOutside(cancellable);
        setCancelable(cancellable);
    }

    public void showCloseImg(boolean isShow) {
        if (isShow) {
            close_img.setVisibility(View.VISIBLE);
        } else {
            close_img.setVisibility(View.GONE);
        }
    }

    /**
     * Collects optional settings; nothing is shown until build, and unset strings stay null,
     * gravity stays 0.
     */
    public static class Builder {
        Context context;
        View.OnClickListener confirmClickListener;
        View.OnClickListener cancelClickListener;
        String content;
        String cancelBtnText;
        String confirmBtnText;
        String title;
        String titleLink;
        View.OnClickListener titleClickListener;
        int gravity;
        /**
         * Preference key for the "don't show again" choice; when empty, the checkbox row is
         * hidden.
         */
        String notShowId;
        private boolean notShowDefaultChecked = false;
        private boolean showMultiButton = true;
        private boolean showClose = false;
        private boolean cancellable = true;
        View.OnClickListener dismissListener;
        /**
         * Extra hook run on the dialog at the end of build, whether or not it was shown.
         */
        private Function1<CommDialog, Object> function = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setShowMultiButton(boolean showMultiButton) {
            this.showMultiButton = showMultiButton;
            return this;
        }

        public Builder setConfirmClickListener(View.OnClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setCancelClickListener(View.OnClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setDismissClickListener(View.OnClickListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder setNotShowDefaultChecked(boolean notShowDefaultChecked) {
            this.notShowDefaultChecked = notShowDefaultChecked;
            return this;
        }

        public Builder setConfirmBtnText(String confirmBtnText) {
            this.confirmBtnText = confirmBtnText;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleLink(String titleLink) {
            this.titleLink = titleLink;
            return this;
        }

        public Builder setNotShowId(String notShowId) {
            this.notShowId = notShowId;
            return this;
        }

        public Builder setTitleClickListener(View.OnClickListener titleClickListener) {
            this.titleClickListener = titleClickListener;
            return this;
        }

        public Builder addCustomAction(Function1<CommDialog, Object> function1) {
            this.function = function1;
            return this;
        }

        /**
         * Creates the dialog, applies cancel settings, then either shows it or skips it based on
         * the stored notShowId value.
         */
        public CommDialog build() {
            CommDialog commDialog = new CommDialog(context);
            commDialog.setCancellable(cancellable);
            // Replaces the default handler before any show call, so the cancel button with no
            // listener both dismisses and notifies dismissListener.
            commDialog.dismissClickListener = v -> {
                commDialog.dismiss();
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            };

            // A stored 1 means the user ticked "don't show again": the confirm listener runs at
            // once with tvConfirm as the view and the dialog is never shown.
            int cache = TextUtils.isEmpty(notShowId) ? -1 : AppConfigSharedPreferences.getAppInfoInt(context, notShowId, -1);
            if (cache == 1) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(commDialog.tvConfirm);
                }
            } else {
                if (showMultiButton) {
                    // An empty cancel text is replaced by the default label so the cancel button
                    // stays visible in two-button mode.
                    commDialog.showDialogComm(confirmClickListener, content, gravity, cancelClickListener, TextUtils.isEmpty(cancelBtnText) ? context.getString(R.string.x_cancel) : cancelBtnText, confirmBtnText, title, titleLink, titleClickListener, notShowId, notShowDefaultChecked);
                } else {
                    // Single-button mode routes through the overload that passes an empty cancel
                    // text, hiding the cancel button.
                    commDialog.showOneButtonDialog(content, confirmBtnText, title, confirmClickListener, notShowId);
                }
                // Applied after showing because every show method hides the close icon first.
                commDialog.showCloseImg(showClose);
            }
            if (function != null) {
                function.invoke(commDialog);
            }
            return commDialog;
        }
    }

    public void showOneButtonDialog(String content, String confirmButtonName, String title, View.OnClickListener onClickConfirmListener, String notShowId) {
        // Empty cancel text hides the cancel button, empty link hides the link line, and the body
        // is centred.
        showDialogComm(onClickConfirmListener, content, Gravity.CENTER, null, "", confirmButtonName, title, "", null, notShowId);
    }

    public void showDialogComm(final View.OnClickListener onConfirmClickListener, String content, int gravity, final View.OnClickListener onCancelClickListener, String cancelString, String okString, String title, String titleLink, View.OnClickListener onTitleClickListener) {
        // Empty notShowId hides the checkbox row.
        showDialogComm(onConfirmClickListener, content, gravity, onCancelClickListener, cancelString, okString, title, titleLink, onTitleClickListener, "");
    }

    public void showDialogComm(final View.OnClickListener onConfirmClickListener, String content, int gravity, final View.OnClickListener onCancelClickListener, String cancelString,
                               String okString, String title, String titleLink, View.OnClickListener onTitleClickListener, String notShowId) {
        showDialogComm(onConfirmClickListener, content, gravity, onCancelClickListener, cancelString, okString, title, titleLink, onTitleClickListener, notShowId, false);
    }

    /**
     * 带标题的间全弹窗
     *
     * @param onConfirmClickListener
     * @param content
     * @param onCancelClickListener
     * @param cancelString
     * @param okString
     * @param title
     */
    public void showDialogComm(final View.OnClickListener onConfirmClickListener, String content, int gravity, final View.OnClickListener onCancelClickListener, String cancelString,
                               String okString, String title, String titleLink, View.OnClickListener onTitleClickListener, String notShowId, boolean notShowDefaultChecked) {

        // Unlike the older overload, an empty label hides its button; e.g. cancelString "" leaves
        // only the confirm button.
        tvCancel.setVisibility(TextUtils.isEmpty(cancelString) ? View.GONE : View.VISIBLE);
        tvConfirm.setVisibility(TextUtils.isEmpty(okString) ? View.GONE : View.VISIBLE);
        //设置默认的文字提示
        tvCancel.setText(R.string.x_cancel);
        tvConfirm.setText(R.string.x_ok);
        close_img.setVisibility(View.GONE);

        if (TextUtils.isEmpty(title)) {
            empty_view.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvTitle.setText(content == null ? "" : content);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content == null ? "" : content);
            empty_view.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // Gravity applies only to the body view; a Builder with no gravity set passes 0.
        tvContent.setGravity(gravity);

        if (TextUtils.isEmpty(titleLink)) {
            content_link_text.setVisibility(View.GONE);
        } else {
            content_link_text.setVisibility(View.VISIBLE);
            content_link_text.setText(titleLink == null ? "" : titleLink);
        }

        // Both buttons here dismiss after running the caller's listener, so callers do not close
        // the dialog themselves.
        tvConfirm.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
            dismiss();
        });
        if (onCancelClickListener != null) {
            tvCancel.setOnClickListener(v -> {
                onCancelClickListener.onClick(v);
                dismiss();
            });
        } else {
            // Without a cancel listener the current dismissClickListener is used, which in a built
            // dialog also calls the Builder's dismissListener.
            tvCancel.setOnClickListener(dismissClickListener);//默认点击关闭
        }
        if (cancelString != null) {
            tvCancel.setText(cancelString);
        }
        if (okString != null) {
            tvConfirm.setText(okString);
        }
        // The checkbox row appears only when a preference key is given.
        ll_not_show.setVisibility(TextUtils.isEmpty(notShowId) ? View.GONE : View.VISIBLE);

        if (onTitleClickListener != null) {
            // The link line dismisses after its listener; without a listener it is not clickable
            // here.
            content_link_text.setOnClickListener(v -> {
                onTitleClickListener.onClick(v);
                dismiss();
            });
        }
        // -1 means nothing stored yet; on first display the default check state is written at
        // once, so with notShowDefaultChecked true the next build skips the dialog even if the
        // user never touches the box.
        int notShow = AppConfigSharedPreferences.getAppInfoInt(getContext(), notShowId, -1);
        if (TextUtils.isEmpty(notShowId)) {
            mCheckBoxNotShow.setChecked(false);
        } else if (notShow == -1) {
            if (notShowDefaultChecked) {
                mCheckBoxNotShow.setChecked(true);
                AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, 1);
            } else {
                mCheckBoxNotShow.setChecked(false);
                AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, 0);
            }

        } else {
            // Any stored value other than 1 is treated and rewritten as 0.
            mCheckBoxNotShow.setChecked(notShow == 1);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, notShow == 1 ? 1 : 0);
        }
        // Tapping the row toggles the box and stores 1 or 0 immediately, before either button is
        // pressed.
        ll_not_show.setOnClickListener(v -> {
            mCheckBoxNotShow.setChecked(!mCheckBoxNotShow.isChecked());
            AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, mCheckBoxNotShow.isChecked() ? 1 : 0);
        });
        judgeShow();
    }

}
