/*
 * An Animator listener base whose onAnimationEndIfNotCancelled hook runs only when an animation
 * ends without being cancelled; the flag is cleared at every start, so an animator that is reused
 * is judged on each run separately.
 */
package per.goweii.anylayer.utils;

import android.animation.Animator;

public class DefaultAnimatorListener implements Animator.AnimatorListener {

    public boolean mCancelled = false;

    @Override
    public void onAnimationStart(Animator animation) {
        mCancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mCancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!mCancelled) {
            onAnimationEndIfNotCancelled(animation);
        }
    }

    public void onAnimationEndIfNotCancelled(Animator animation) {

    }

}
