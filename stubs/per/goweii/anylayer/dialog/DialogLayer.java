// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A dialog over the activity window: an optional dimmed background and one content view placed by
// gravity. Single-letter members keep the names the app calls:
// M/N content, I default dim, O gravity, K cancel on outside touch, P outside touch passes through,
// Q animation style, L content animator, m(follow, ids) soft input follows the given inputs.
package per.goweii.anylayer.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.FrameLayer;

public class DialogLayer extends FrameLayer {

    /** Animation styles for Q(int): slide from that side, or fade (ANIM_STYLE_ALPHA) / zoom (0). */
    public static final int ANIM_STYLE_ZOOM = 0;
    public static final int ANIM_STYLE_LEFT = 1;
    public static final int ANIM_STYLE_TOP = 2;
    public static final int ANIM_STYLE_RIGHT = 4;
    public static final int ANIM_STYLE_BOTTOM = 8;
    public static final int ANIM_STYLE_ALPHA = 16;

    private static final float DEFAULT_DIM = 0.6f;
    private static final long DURATION = 220L;

    /** Swipe callbacks (direction uses the ANIM_STYLE_LEFT/TOP/RIGHT/BOTTOM bits). */
    public interface OnSwipeListener {
        /**
         * No member of this stub ever calls these callbacks or lets the content be swiped away,
         * unlike AnyLayer, whose dialogs can be dismissed by a swipe and report its progress
         * through them.
         */
        void onSwiping(@NonNull DialogLayer layer, int direction, float percent);

        void onEnd(@NonNull DialogLayer layer, int direction);

        void onStart(@NonNull DialogLayer layer);
    }

    @LayoutRes
    private int mContentLayoutId = 0;
    @Nullable
    private View mContentView;
    @Nullable
    private View mBackgroundView;
    private int mGravity = Gravity.CENTER;
    private float mDimAmount = 0f;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mOutsideTouchPassThrough = false;
    private int mAnimStyle = ANIM_STYLE_ZOOM;
    private float mContentCornerRadius = 0f;
    @Nullable
    private AnimatorCreator mContentAnimatorCreator;

    public DialogLayer(@Nullable Context context) {
        super(context);
        setCancelableOnClickKeyBack(true);
    }

    @NonNull
    public DialogLayer M(@LayoutRes int layoutId) {
        mContentLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    @NonNull
    public DialogLayer N(@NonNull View contentView) {
        mContentView = contentView;
        mContentLayoutId = 0;
        return this;
    }

    /** Dims the window behind the content with the default amount. */
    @NonNull
    public DialogLayer I() {
        mDimAmount = DEFAULT_DIM;
        return this;
    }

    @NonNull
    public DialogLayer O(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Whether a touch outside the content dismisses the layer. */
    @NonNull
    public DialogLayer K(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    /**
     * With true, a touch outside the content dismisses the layer and also reaches the views under
     * it, instead of being blocked.
     */
    @NonNull
    public DialogLayer P(boolean passThrough) {
        mOutsideTouchPassThrough = passThrough;
        return this;
    }

    @NonNull
    public DialogLayer Q(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    @NonNull
    public DialogLayer L(@Nullable AnimatorCreator creator) {
        mContentAnimatorCreator = creator;
        return this;
    }

    /** With follow, the activity window resizes for the soft keyboard, so the given inputs stay in view. */
    @NonNull
    public DialogLayer m(boolean follow, int... editIds) {
        // The ids are ignored in this stub, unlike AnyLayer, which moves the content so the given
        // inputs stay above the soft keyboard. Here the whole activity window is switched to
        // resize mode, and only when the layer's view already exists and its context is an
        // activity. A call made before the view is created therefore does nothing, and passing
        // false never undoes an earlier true.
        Context context = getView() == null ? null : getView().getContext();
        if (follow && context instanceof android.app.Activity) {
            ((android.app.Activity) context).getWindow().setSoftInputMode(
                    android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
    }

    /** Clips the content view to rounded corners of the given radius in pixels. */
    public void setContentCornerRadius(float radiusPx) {
        mContentCornerRadius = radiusPx;
        applyCorners();
    }

    @Nullable
    public View getContentView() {
        return mContentView;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final RootFrame root = new RootFrame(parent.getContext());
        final View background = new View(parent.getContext());
        background.setBackgroundColor(Color.argb(Math.round(255 * mDimAmount), 0, 0, 0));
        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOutsideTouchPassThrough) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        dismiss();
                    }
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mCancelableOnTouchOutside) {
                    dismiss();
                }
                return true;
            }
        });
        root.addView(background, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBackgroundView = background;

        View content = mContentView;
        if (content == null && mContentLayoutId != 0) {
            content = inflater.inflate(mContentLayoutId, root, false);
            mContentView = content;
        }
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            FrameLayout.LayoutParams flp = lp == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : (lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp : new FrameLayout.LayoutParams(lp));
            flp.gravity = contentGravity();
            // the content consumes its own touches so they do not reach the background
            content.setClickable(true);
            root.addView(content, flp);
            applyCorners();
        }
        return root;
    }

    /** A reused view may still carry the end state of the last out animation. */
    @Override
    protected void onAttach() {
        super.onAttach();
        if (mBackgroundView != null) {
            mBackgroundView.setAlpha(1f);
        }
        View content = mContentView;
        if (content != null) {
            content.setAlpha(1f);
            content.setTranslationX(0f);
            content.setTranslationY(0f);
            content.setScaleX(1f);
            content.setScaleY(1f);
        }
    }

    /** Gravity of the content inside the window; PopupLayer places it itself. */
    protected int contentGravity() {
        return mGravity;
    }

    private void applyCorners() {
        final View content = mContentView;
        if (content == null || mContentCornerRadius <= 0f) {
            return;
        }
        final float radius = mContentCornerRadius;
        content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        content.setClipToOutline(true);
    }

    @Nullable
    @Override
    protected Animator onCreateInAnimator(@NonNull View view) {
        return createAnimator(true);
    }

    @Nullable
    @Override
    protected Animator onCreateOutAnimator(@NonNull View view) {
        return createAnimator(false);
    }

    @Nullable
    private Animator createAnimator(boolean in) {
        List<Animator> list = new ArrayList<>();
        if (mBackgroundView != null && mDimAmount > 0f) {
            list.add(in ? ObjectAnimator.ofFloat(mBackgroundView, View.ALPHA, 0f, 1f)
                    : ObjectAnimator.ofFloat(mBackgroundView, View.ALPHA, mBackgroundView.getAlpha(), 0f));
        }
        View content = mContentView;
        if (content != null) {
            Animator a;
            if (mContentAnimatorCreator != null) {
                a = in ? mContentAnimatorCreator.createInAnimator(content)
                        : mContentAnimatorCreator.createOutAnimator(content);
            } else {
                a = styleAnimator(content, in);
            }
            if (a != null) {
                list.add(a);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        set.setDuration(DURATION);
        return set;
    }

    @NonNull
    private Animator styleAnimator(@NonNull View content, boolean in) {
        View parent = getView();
        float w = parent != null && parent.getWidth() > 0 ? parent.getWidth() : 1000f;
        float h = parent != null && parent.getHeight() > 0 ? parent.getHeight() : 2000f;
        switch (mAnimStyle) {
            case ANIM_STYLE_LEFT:
                return slide(content, View.TRANSLATION_X, -w, in);
            case ANIM_STYLE_RIGHT:
                return slide(content, View.TRANSLATION_X, w, in);
            case ANIM_STYLE_TOP:
                return slide(content, View.TRANSLATION_Y, -h, in);
            case ANIM_STYLE_BOTTOM:
                return slide(content, View.TRANSLATION_Y, h, in);
            case ANIM_STYLE_ALPHA:
                return ObjectAnimator.ofFloat(content, View.ALPHA, in ? 0f : content.getAlpha(), in ? 1f : 0f);
            default: {
                AnimatorSet set = new AnimatorSet();
                float fromScale = in ? 0.9f : 1f;
                float toScale = in ? 1f : 0.9f;
                set.playTogether(
                        ObjectAnimator.ofFloat(content, View.ALPHA, in ? 0f : 1f, in ? 1f : 0f),
                        ObjectAnimator.ofFloat(content, View.SCALE_X, fromScale, toScale),
                        ObjectAnimator.ofFloat(content, View.SCALE_Y, fromScale, toScale));
                return set;
            }
        }
    }

    private static Animator slide(View content, android.util.Property<View, Float> property, float distance, boolean in) {
        return in ? ObjectAnimator.ofFloat(content, property, distance, 0f)
                : ObjectAnimator.ofFloat(content, property, 0f, distance);
    }
}
