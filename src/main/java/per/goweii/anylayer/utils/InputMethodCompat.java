/*
 * Detects the soft keyboard by showing an invisible, untouchable, full-height PopupWindow that
 * resizes with the input method, then comparing that popup root's visible frame with its height on
 * every global layout. onGlobalLayout updates keyboardHeight and fires the open/close or height
 * callbacks. refreshAdjust then animates targetView's translationY so that the focused view, or
 * its mapped target, sits above the keyboard. A focus change while the keyboard is shown posts
 * adjustTask 100 ms later. The constructor forces SOFT_INPUT_ADJUST_NOTHING on the window, and
 * release() removes the listeners, dismisses the popup and restores the original mode.
 */
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.Map;

public final class InputMethodCompat implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * 键盘弹出/收起 回调接口
     */
    public interface OnInputMethodListener {
        /**
         * 键盘开始打开
         *
         * @param height 键盘高度
         */
        void onOpen(int height);

        /**
         * 键盘高度变化
         *
         * @param currentHeight 键盘高度
         */
        void onHeightChanged(int currentHeight);

        /**
         * 键盘已经关闭
         *
         * @param lastHeight 键盘高度
         */
        void onClose(int lastHeight);
    }

    public final Window window;
    public final View decorView;

    /**
     * 阈值，判断键盘是否显示的高度，默认200dp
     */
    public final int threshold;
    /**
     * Activity原始的软键盘模式
     */
    public final int originalSoftInputMode;

    /**
     * This zero-width popup stays shown for the lifetime of the object, and its root view is the
     * one that gets measured.
     */
    public final PopupWindow popupWindow;

    /**
     * 应用区域内容矩形
     */
    public final Rect visibleFrame = new Rect();

    /**
     * The root of the popup window, not of the activity; its height and visible frame drive the
     * keyboard calculation, and it also hosts the posted adjustTask.
     */
    public final View rootView;

    /**
     * 用于获取View在窗口中的坐标
     */
    public final int[] location = new int[2];

    /**
     * 当前键盘高度，大于0表示键盘显示
     */
    public int keyboardHeight = 0;

    /**
     * 上次布局时的键盘高度，用于键盘关闭回调
     */
    private int lastKeyboardHeight = 0;

    /**
     * 动画时长
     */
    public long animDuration = 200;

    /**
     * 动画作用的对象
     */
    public View targetView = null;

    /**
     * 焦点变化View 与 内容View 的映射
     */
    public final Map<View, View> focusTargets = new HashMap<>(0);
    /**
     * 未指定焦点View时的默认对象
     */
    public View defaultTarget = null;

    /**
     * 监听回调
     */
    public OnInputMethodListener listener = null;
    /**
     * Holds the last translation animation, which is cancelled before a new one starts and again
     * in release().
     */
    public Animator animator = null;
    /**
     * A single shared instance, so refreshAdjust and release can remove exactly the callback that
     * focus changes posted.
     */
    public final Runnable adjustTask = new Runnable() {
        @Override
        public void run() {
            adjustForFocus();
        }
    };

    public InputMethodCompat(Activity activity) {
        this.window = activity.getWindow();
        this.decorView = window.getDecorView();
        // Converts 200dp to pixels, e.g. 525 at a density of 2.625; getKeyboardHeight uses it
        // together with the quarter-of-root rule.
        this.threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, activity.getResources().getDisplayMetrics());
        // Saved before it is overwritten so that release() can restore it.
        this.originalSoftInputMode = window.getAttributes().softInputMode;

        // 告诉系统不要调整布局，由这里手动处理输入法遮挡
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 弹窗监听全局布局变化
        popupWindow = new PopupWindow(activity);
        // An empty view is enough, since only the window it creates is used.
        View contentView = new View(activity);
        popupWindow.setContentView(contentView);
        // 设置不可获取焦点
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // popupWindow不可触摸，不拦截用户操作
        popupWindow.setTouchable(false);
        // 宽度为0，高度占满
        popupWindow.setWidth(0);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 随输入法调整大小，用于计算键盘高度
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(0);
        // 以decorView为锚点显示弹窗
        popupWindow.showAsDropDown(this.decorView);
        // 根视图
        this.rootView = contentView.getRootView();

        // Layout is watched on the popup root because it resizes with the keyboard; focus is
        // watched on the decor view because focus moves inside the activity window.
        if (this.rootView.getViewTreeObserver().isAlive()) {
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        if (this.decorView.getViewTreeObserver().isAlive()) {
            this.decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    public static InputMethodCompat create(Activity activity) {
        return new InputMethodCompat(activity);
    }

    public boolean isKeyboardShown() {
        return keyboardHeight > 0;
    }

    /**
     * Computes a fresh value; the local variable shadows the keyboardHeight field, so calling this
     * does not change any state.
     */
    public final int getKeyboardHeight() {
        // 获取应用可见区域高度
        final int visibleHeight = getVisibleFrame().height();
        // 应用根区域高度
        final int rootHeight = rootView.getHeight();
        // app可见区域与根布局之差
        int keyboardHeight = rootHeight - visibleHeight;
        // A difference counts as no keyboard only when it is within both limits. Example: root
        // 2000 and visible 1900 give 100, which is under 500 and under 525, so the result is 0;
        // root 2000 and visible 1100 give 900, which is kept.
        if (keyboardHeight <= rootHeight / 4 && keyboardHeight <= threshold) {
            // 布局差不超过根布局的四分之一，并且不超过阈值，认为键盘关闭
            keyboardHeight = 0;
        }
        return keyboardHeight;
    }

    /**
     * A visibility change fires only onOpen/onClose, and onHeightChanged fires only when
     * visibility stays the same but the height differs; the adjustment runs on every layout pass.
     */
    @Override
    public void onGlobalLayout() {
        // 上次键盘显示状态
        final boolean lastShowing = isKeyboardShown();
        // 上次键盘高度
        final int lastHeight = keyboardHeight;
        lastKeyboardHeight = lastHeight;
        // 获取本次键盘高度
        keyboardHeight = getKeyboardHeight();
        // 本次键盘显示状态
        final boolean currentShowing = isKeyboardShown();

        if (lastShowing != currentShowing) {
            // 键盘状态变化
            notifyStateChanged();
        } else if (lastHeight != keyboardHeight) {
            // 键盘高度变化
            notifyHeightChanged();
        }

        refreshAdjust();
    }

    /**
     * Acts only while the keyboard is shown and a targetView is set; posting makes adjustForFocus
     * run after this callback has returned.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (isKeyboardShown()) {
            if (targetView != null) {
                rootView.postDelayed(adjustTask, 100);
            }
        }
    }

    /**
     * Each reset goes through translateTo(0), which returns targetView to its untranslated
     * position.
     */
    public final void adjustForFocus() {
        final boolean isKeyboardShown = isKeyboardShown();

        if (!isKeyboardShown) {
            // 键盘未打开，复位
            translateTo(0);
            return;
        }

        final View currentFocus = window.getCurrentFocus();
        if (currentFocus == null) {
            translateTo(0);
            return;
        }

        // 1）优先处理“焦点View -> 目标View”的映射（支持多个输入框共用一个目标，如验证码）
        // 2）如果映射不存在，则用默认目标处理
        // 3）当焦点不是当前目标且没有映射时，保持原位置不动
        if (focusTargets.containsKey(currentFocus)) {
            final View targetForFocus = focusTargets.get(currentFocus);
            // A focus view mapped to null still counts as handled, so nothing moves.
            if (targetForFocus != null) {
                moveAboveKeyboard(targetForFocus);
            }
            return;
        }

        // Without a mapping, focus is acted on only when it is the focused descendant of
        // targetView.
        if (!isTargetFocused(currentFocus)) {
            return;
        }

        // defaultTarget comes from bindFocusTargets called with no focus views, and it takes
        // priority over the focused view itself.
        if (defaultTarget != null) {
            moveAboveKeyboard(defaultTarget);
            return;
        }

        moveAboveKeyboard(currentFocus);
    }

    /**
     * The offset is measured from the view's current position, which already includes any
     * translation, so the change adds to the existing translation. Example: a bottom of 1500
     * against a visible bottom of 1100 gives 400, so the translation goes from 0 to -400; a later
     * bottom of 1000 gives -100, so the translation moves from -400 to -300.
     */
    public final void moveAboveKeyboard(View v) {
        // 获取键盘显示时的可见区域
        final Rect rect = getVisibleFrame();
        // 目标对象底部超出可见区域底部的距离，正值表示被输入法遮挡
        final int offset = getViewBottom(v) - rect.bottom;

        if (offset > 0) {
            translateTargetBy(-offset);
        } else if (offset < 0) {
            translateTargetBy(-offset);
        }
    }

    /**
     * Removes any pending focus-triggered run first, so the same adjustment does not run twice.
     */
    public final void refreshAdjust() {
        if (targetView != null) {
            rootView.removeCallbacks(adjustTask);
            adjustForFocus();
        }
    }

    /**
     * Writes into the shared location array and returns the bottom edge in window coordinates.
     */
    public final int getViewBottom(View v) {
        v.getLocationInWindow(location);
        return location[1] + v.getHeight();
    }

    /**
     * Fills and returns the same shared Rect each time, so its contents change on the next call.
     */
    public final Rect getVisibleFrame() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame;
    }

    /**
     * findFocus searches targetView's subtree, so this is true only when focus lies inside
     * targetView.
     */
    public final boolean isTargetFocused(View focus) {
        if (targetView == null) {
            return false;
        }
        final View targetFocus = targetView.findFocus();
        return targetFocus == focus;
    }

    /**
     * With no focus views, only defaultTarget is set. Otherwise each non-null view maps to
     * defaultFocusTarget, or to itself when that is null, and defaultTarget is left as it was.
     * Mappings build up across calls until reset(), and binding a view again overwrites its entry.
     */
    public InputMethodCompat bindFocusTargets(View defaultFocusTarget, View... focusTargets) {
        if (focusTargets == null || focusTargets.length <= 0) {
            this.defaultTarget = defaultFocusTarget;
            return this;
        }
        for (final View focusTarget : focusTargets) {
            if (focusTarget != null) {
                if (defaultFocusTarget != null) {
                    this.focusTargets.put(focusTarget, defaultFocusTarget);
                } else {
                    this.focusTargets.put(focusTarget, focusTarget);
                }
            }
        }
        return this;
    }

    public void release() {
        if (rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (decorView.getViewTreeObserver().isAlive()) {
            decorView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }

        popupWindow.dismiss();
        rootView.removeCallbacks(adjustTask);

        if (animator != null) {
            animator.cancel();
        }

        window.setSoftInputMode(originalSoftInputMode);
    }

    public InputMethodCompat setOnInputMethodListener(OnInputMethodListener listener) {
        this.listener = listener;
        return this;
    }

    public InputMethodCompat setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Clears the targets and mappings but leaves the listener and any current translation as they
     * are.
     */
    public InputMethodCompat reset() {
        this.targetView = null;
        this.focusTargets.clear();
        this.defaultTarget = null;
        return this;
    }

    /**
     * Clamped to at most 0, so the target can only shift upward; for example, a request of +50
     * animates to 0.
     */
    public final void translateTo(float translationY) {
        if (targetView == null) {
            return;
        }
        animateTranslationY(targetView, Math.min(translationY, 0));
    }

    public final void translateTargetBy(float translationY) {
        if (targetView == null) {
            return;
        }
        // Relative to the current translationY, which may be a mid-animation value because the
        // running animator is cancelled only afterwards.
        final float translation = targetView.getTranslationY() + translationY;
        translateTo(translation);
    }

    /**
     * Cancelling first makes the new animation start from wherever the old one stopped; when the
     * target value equals the current one, no animator is created.
     */
    public final void animateTranslationY(View view, float targetTranslationY) {
        if (animator != null) {
            animator.cancel();
        }
        final float currentTranslationY = targetView.getTranslationY();
        if (currentTranslationY == targetTranslationY) {
            return;
        }

        animator = ObjectAnimator.ofFloat(view, "translationY", currentTranslationY, targetTranslationY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * This runs only on a visibility change, so the value passed is the new height on open and the
     * height from before the close on close.
     */
    public final void notifyStateChanged() {
        if (listener != null) {
            if (isKeyboardShown()) {
                listener.onOpen(keyboardHeight);
            } else {
                listener.onClose(lastKeyboardHeight);
            }
        }
    }

    public final void notifyHeightChanged() {
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight);
        }
    }
}
