// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A layer owns one view that show() adds to a parent container (the activity's decor view for the
// layers in this package) and dismiss() removes again, with optional in/out animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {

    public interface AnimatorCreator {
        @Nullable
        Animator createInAnimator(@NonNull View target);

        @Nullable
        Animator createOutAnimator(@NonNull View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(@NonNull Layer layer);

        void onDismiss(@NonNull Layer layer);
    }

    public interface OnDismissListener {
        /** Called when dismiss starts, before the out animation. */
        void onPreDismiss(@NonNull Layer layer);

        /** Called after the view has been removed. */
        void onPostDismiss(@NonNull Layer layer);
    }

    public interface OnClickListener {
        void onClick(@NonNull Layer layer, @NonNull View view);
    }

    /** Runs every time the layer is shown, after its view exists, so views can be filled. */
    public interface DataBindCallback {
        void onBindData(@NonNull Layer layer);
    }

    private View mView;
    private ViewGroup mParent;
    private boolean mShown = false;
    private Animator mAnimator;
    private boolean mDetachPending = false;
    private final List<DataBindCallback> mDataBindCallbacks = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> mVisibleListeners = new ArrayList<>();
    private final List<int[]> mClickIds = new ArrayList<>();
    private final List<OnClickListener> mClickListeners = new ArrayList<>();

    /** The container the layer view is added to; null means the layer cannot be shown. */
    @Nullable
    protected abstract ViewGroup onGetParent();

    /** Builds the layer's root view (called once, on the first show). */
    @NonNull
    protected abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @Nullable
    protected Animator onCreateInAnimator(@NonNull View view) {
        return null;
    }

    @Nullable
    protected Animator onCreateOutAnimator(@NonNull View view) {
        return null;
    }

    /** Called each time the view has been attached, before the data-bind callbacks. */
    protected void onCreate() {
    }

    /** Called each time the view has been detached. */
    protected void onDestroy() {
    }

    /** Called after the data-bind callbacks, once the layer is on screen. */
    protected void onAttach() {
    }

    @Nullable
    public View getView() {
        return mView;
    }

    /** As isShowing: true while the layer's view is on screen, a running dismiss animation included. */
    public boolean isShown() {
        return isShowing();
    }

    /** True while the layer's view is on screen, including a running dismiss animation. */
    public boolean isShowing() {
        return mParent != null;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (mShown) {
            return;
        }
        cancelAnimator();
        ViewGroup parent = onGetParent();
        if (parent == null) {
            return;
        }
        if (mView == null) {
            mView = onCreateView(LayoutInflater.from(parent.getContext()), parent);
            bindClicks();
        }
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mParent = parent;
        parent.addView(mView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShown = true;
        onCreate();
        for (DataBindCallback callback : new ArrayList<>(mDataBindCallbacks)) {
            callback.onBindData(this);
        }
        onAttach();
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleListeners)) {
            l.onShow(this);
        }
        if (withAnim) {
            mAnimator = onCreateInAnimator(mView);
            if (mAnimator != null) {
                mAnimator.start();
            }
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        if (!mShown) {
            return;
        }
        mShown = false;
        cancelAnimator();
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) {
            l.onPreDismiss(this);
        }
        Animator out = withAnim && mView != null ? onCreateOutAnimator(mView) : null;
        if (out == null) {
            detach();
            return;
        }
        mAnimator = out;
        mDetachPending = true;
        out.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    mAnimator = null;
                    mDetachPending = false;
                    detach();
                }
            }
        });
        out.start();
    }

    private void cancelAnimator() {
        Animator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        // a dismiss whose out animation was cut short still has its view attached
        if (mDetachPending) {
            mDetachPending = false;
            detach();
        }
    }

    private void detach() {
        if (mParent == null) {
            return;
        }
        if (mView != null) {
            mParent.removeView(mView);
        }
        mParent = null;
        onDestroy();
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) {
            l.onPostDismiss(this);
        }
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleListeners)) {
            l.onDismiss(this);
        }
    }

    @NonNull
    public Layer addDataBindCallback(@NonNull DataBindCallback callback) {
        mDataBindCallbacks.add(callback);
        return this;
    }

    @NonNull
    public Layer addOnDismissListener(@NonNull OnDismissListener listener) {
        mDismissListeners.add(listener);
        return this;
    }

    @NonNull
    public Layer addOnVisibleChangeListener(@NonNull OnVisibleChangeListener listener) {
        mVisibleListeners.add(listener);
        return this;
    }

    /** Clicking any of the views with these ids calls the listener; ids of 0 are ignored. */
    @NonNull
    public Layer addOnClickListener(@NonNull OnClickListener listener, @IdRes int... viewIds) {
        mClickListeners.add(listener);
        mClickIds.add(viewIds == null ? new int[0] : viewIds);
        if (mView != null) {
            bindClicks();
        }
        return this;
    }

    /** Clicking any of the views with these ids dismisses the layer; ids of 0 are ignored. */
    @NonNull
    public Layer addOnClickToDismiss(@IdRes int... viewIds) {
        return addOnClickListener((layer, view) -> layer.dismiss(), viewIds);
    }

    private void bindClicks() {
        for (int i = 0; i < mClickListeners.size(); i++) {
            final OnClickListener listener = mClickListeners.get(i);
            for (int id : mClickIds.get(i)) {
                View v = id == 0 ? null : mView.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(view -> listener.onClick(Layer.this, view));
                }
            }
        }
    }

    @Nullable
    public <V extends View> V findViewById(@IdRes int id) {
        return mView == null ? null : mView.<V>findViewById(id);
    }

    @NonNull
    public <V extends View> V requireViewById(@IdRes int id) {
        V v = findViewById(id);
        if (v == null) {
            throw new IllegalStateException("No view with id " + id + " in this layer");
        }
        return v;
    }
}
