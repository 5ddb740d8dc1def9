// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// Ready-made animators for layer content; o/s keep the names the app calls (circular reveal).
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class AnimatorHelper {

    private static final long DURATION = 220L;

    private AnimatorHelper() {
    }

    /** Slides in from a little above its place while fading in. */
    @NonNull
    public static Animator createTopAlphaInAnim(@NonNull View target) {
        float distance = offset(target);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -distance, 0f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    /** Slides up a little while fading out. */
    @NonNull
    public static Animator createTopAlphaOutAnim(@NonNull View target) {
        float distance = offset(target);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), -distance),
                ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f));
        set.setDuration(DURATION);
        return set;
    }

    /** Circular reveal from the view's centre (falls back to a fade before the first layout). */
    @NonNull
    public static Animator o(@NonNull View target) {
        return reveal(target, true);
    }

    /** Circular hide towards the view's centre (falls back to a fade before the first layout). */
    @NonNull
    public static Animator s(@NonNull View target) {
        return reveal(target, false);
    }

    private static Animator reveal(View target, boolean in) {
        int w = target.getWidth();
        int h = target.getHeight();
        Animator animator;
        if (w > 0 && h > 0 && target.isAttachedToWindow()) {
            float radius = (float) Math.hypot(w / 2.0, h / 2.0);
            animator = ViewAnimationUtils.createCircularReveal(target, w / 2, h / 2,
                    in ? 0f : radius, in ? radius : 0f);
        } else {
            animator = ObjectAnimator.ofFloat(target, View.ALPHA, in ? 0f : 1f, in ? 1f : 0f);
        }
        animator.setDuration(DURATION);
        return animator;
    }

    private static float offset(View target) {
        float density = target.getResources().getDisplayMetrics().density;
        return Math.max(target.getHeight() * 0.1f, 16f * density);
    }
}
