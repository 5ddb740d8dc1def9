/*
 * Supplies a layer's show and hide animators by passing the target view to AnimatorHelper.o and
 * AnimatorHelper.s. Its annotation requires API level 21 (Lollipop) or later.
 */
package per.goweii.anylayer.ext;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CircularRevealAnimatorCreator implements Layer.AnimatorCreator {
    @Override
    public Animator createInAnimator(View target) {
        return AnimatorHelper.o(target);
    }

    @Override
    public Animator createOutAnimator(View target) {
        return AnimatorHelper.s(target);
    }
}
