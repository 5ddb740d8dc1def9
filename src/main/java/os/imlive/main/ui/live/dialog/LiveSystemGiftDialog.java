/*
 * Gift that the system gives a new user in a live room. The gift (a LiveGift under "data") is
 * shown over a turning light with its name and count and an enter button; "width", "height" and
 * "itemWidth" in the arguments place the gift entry of the room's bottom bar (x and y in the window,
 * slot width). Tapping the button asks the listener to register the gift (getData, which may call
 * setData with fresh positions), then the card gives way to the gift icon flying into the gift
 * entry; when it lands the listener's onShowGiftAnimator runs and the dialog closes. onDismiss of
 * the listener runs however the dialog is closed. Views are bound by LiveSystemGiftDialog_ViewBinding.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.ui.widget.dialog.BaseDialog;

public class LiveSystemGiftDialog extends BaseDialog {
    AppCompatTextView tvName;
    AppCompatImageView ivImg;
    AppCompatImageView ivBg;
    RelativeLayout llyView;
    AppCompatImageView ivImg2;
    RelativeLayout rlyImg;
    LinearLayout llyEnter;

    public interface OnSystemGiftListener {
        /** The user takes the gift: register it and refresh the positions through setData. */
        void getData();

        /** The gift has flown into the gift entry. */
        void onShowGiftAnimator();

        void onDismiss();
    }

    private OnSystemGiftListener onSystemGiftListener;
    private Unbinder unbinder;
    private LiveGift liveGift;
    /** Window x of the gift entry, its slot width and the window y it sits at. */
    private int giftX;
    private int itemWidth;
    private int giftY;
    private ObjectAnimator lightAnimator;
    private AnimatorSet flyAnimator;
    private boolean taken;

    public void setOnSystemGiftListener(OnSystemGiftListener onSystemGiftListener) {
        this.onSystemGiftListener = onSystemGiftListener;
    }

    /** New place of the gift entry: its window x, its slot width and its window y. */
    public void setData(int width, int itemWidth, int height) {
        this.giftX = width;
        this.itemWidth = itemWidth;
        this.giftY = height;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveGift = (LiveGift) arguments.getSerializable("data");
            giftX = arguments.getInt("width");
            giftY = arguments.getInt("height");
            itemWidth = arguments.getInt("itemWidth");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(requireContext(), R.layout.dialog_live_system_gift, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(requireContext(), R.style.FullScreenDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.5f);
        }
        bindGift();
        return dialog;
    }

    private void bindGift() {
        rlyImg.setVisibility(View.GONE);
        llyView.setVisibility(View.VISIBLE);
        if (liveGift == null) {
            llyEnter.setVisibility(View.GONE);
            return;
        }
        String name = liveGift.getGiftName();
        if (liveGift.getGiftCount() > 0) {
            name = name + " x" + liveGift.getGiftCount() + liveGift.getGiftUnit();
        }
        tvName.setText(name);
        GlideLoader.loadLiveImage(requireContext(), liveGift.getIconUrl(), ivImg);
        GlideLoader.loadLiveImage(requireContext(), liveGift.getIconUrl(), ivImg2);
        lightAnimator = ObjectAnimator.ofFloat(ivBg, View.ROTATION, 0f, 360f);
        lightAnimator.setDuration(6000);
        lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lightAnimator.setInterpolator(new LinearInterpolator());
        lightAnimator.start();
    }

    /** The enter button: take the gift and let it fly into the gift entry. */
    @OnClick(R.id.tv_enter)
    void onViewClicked(View view) {
        if (taken || liveGift == null) {
            return;
        }
        taken = true;
        if (onSystemGiftListener != null) {
            onSystemGiftListener.getData();
        }
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        llyView.setVisibility(View.GONE);
        rlyImg.setVisibility(View.VISIBLE);
        ivImg2.post(this::flyToGiftEntry);
    }

    private void flyToGiftEntry() {
        if (ivImg2 == null) {
            return;
        }
        int[] location = new int[2];
        ivImg2.getLocationInWindow(location);
        float startCenterX = location[0] + ivImg2.getWidth() / 2f;
        float startCenterY = location[1] + ivImg2.getHeight() / 2f;
        float targetCenterX = giftX + itemWidth / 2f;
        float targetCenterY = giftY + itemWidth / 2f;
        float scale = ivImg2.getWidth() > 0 && itemWidth > 0
                ? Math.min(1f, (float) itemWidth / ivImg2.getWidth()) : 0.3f;

        flyAnimator = new AnimatorSet();
        flyAnimator.playTogether(
                ObjectAnimator.ofFloat(ivImg2, View.TRANSLATION_X, 0f, targetCenterX - startCenterX),
                ObjectAnimator.ofFloat(ivImg2, View.TRANSLATION_Y, 0f, targetCenterY - startCenterY),
                ObjectAnimator.ofFloat(ivImg2, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(ivImg2, View.SCALE_Y, 1f, scale));
        flyAnimator.setDuration(800);
        flyAnimator.setInterpolator(new AccelerateInterpolator());
        flyAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (onSystemGiftListener != null) {
                    onSystemGiftListener.onShowGiftAnimator();
                }
                dismiss();
            }
        });
        flyAnimator.start();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onSystemGiftListener != null) {
            onSystemGiftListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (lightAnimator != null) {
            lightAnimator.cancel();
            lightAnimator = null;
        }
        if (flyAnimator != null) {
            flyAnimator.cancel();
            flyAnimator = null;
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
