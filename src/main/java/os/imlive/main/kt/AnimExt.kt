/*
 * Extension helpers that start view, Fresco and constraint animations, and return without effect
 * when the receiver is null. The View functions build one animation, configure it and start it on
 * the view, and the callbacks passed in run when it ends. The Fresco functions all lead into
 * startAnimOnceUri, which sets a new controller and, once the final image is set, limits the
 * animation to one loop and reports when it stops. transitionInConstrainLayout clones the layout's
 * constraints, starts a delayed transition, then applies the new connections so that the change
 * animates.
 */
package os.imlive.main.kt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Pulses the view between 100% and 110% size around its centre. With REVERSE and INFINITE, each
 * 750 ms leg grows or shrinks the view, so one full pulse takes 1.5 s and it never stops on its
 * own.
 */
fun View?.startCallAnim() {
    this?.apply {
        ScaleAnimation(
            1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 750
            repeatCount = Animation.INFINITE
            fillAfter = true
            repeatMode = Animation.REVERSE
        }.also {
            startAnimation(it)
        }
    }
}

/**
 * Fades only the drawn alpha, linearly. As a view animation without fillAfter, it leaves the
 * view's alpha property unchanged, and the view goes back to its own alpha when the animation
 * ends.
 */
fun View?.alphaAnim(
    fromAlpha: Float = 0.0f,
    toAlpha: Float = 1.0f,
    duration: Long = 300
) {
    this?.apply {
        AlphaAnimation(fromAlpha,toAlpha).apply {
            interpolator = LinearInterpolator()
            // The left side is the animation's field. The bare name on the right resolves to the
            // function parameter, which shadows the member inside apply.
            this.duration = duration
        }.also {
            startAnimation(it)
        }
    }
}
/**
 * With fadeOut, the view animates to alpha 0 and then onAnimEnd runs on it, which by default sets
 * it GONE. Otherwise the view is shown at alpha 0 and animated up to 1.
 */
fun View?.alphaGoneAnim(
    fadeOut: Boolean = true,
    duration: Long = 500,
    onAnimEnd: View.() -> Unit = {
       visibility = View.GONE },
) {
    this?.apply {
       if (fadeOut){
           this.animate().alpha(0f).setDuration(duration)
               .setListener(object : AnimatorListenerAdapter() {
                   // onAnimationEnd also fires after a cancel, so the end action still runs if the
                   // fade is interrupted.
                   override fun onAnimationEnd(animation: Animator) {
                      onAnimEnd(this@apply)
                   }
               })
       }else {
           alpha = 0f
           visibility = View.VISIBLE
           // view.animate() reuses one animator per view. Without clearing the listener, one left
           // by an earlier fade-out would fire at the end of this fade-in and hide the view again.
           animate().alpha(1f).setDuration(duration).setListener(null)
       }
    }
}

/**
 * By default X stays at 1 and Y grows from 0 to 1, so the view unfolds downward. The pivot is the
 * top-left corner because no pivot arguments are passed.
 */
fun View?.scaleAnim(
    fromX: Float = 1.0f,
    toX: Float = 1.0f,
    fromY: Float = 0.0f,
    toY: Float = 1.0f,
    duration: Long = 300,
    i: Interpolator = LinearInterpolator()
) {
    this?.apply {
        ScaleAnimation(fromX,toX,fromY,toY).apply {
            this.interpolator = i
            this.duration = duration
        }.also {
            startAnimation(it)
        }
    }
}

/**
 * Moves the view between the deltas along a sine wave. CycleInterpolator(2) repeats the wave
 * twice, so with the default 300 ms each swing takes 150 ms. All deltas default to 0, so a caller
 * must pass a nonzero delta to see any motion.
 */
fun View?.shakeAnim(
    fromXDelta: Float = 0.0f,
    toXDelta: Float = 0.0f,
    fromYDelta: Float = 0.0f,
    toYDelta: Float = 0.0f,
    cycles: Float = 2.0f,
    duration: Long = 300,
    shakeFinish: () -> Unit = {}
) {
    this?.apply {
        TranslateAnimation(fromXDelta,toXDelta,fromYDelta,toYDelta).apply {
            interpolator = CycleInterpolator(cycles)
            this.duration = duration
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {
                }
                override fun onAnimationEnd(animation: Animation) {
                    // Runs once, when the whole animation ends, not after each cycle.
                    shakeFinish()
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }.also {
            startAnimation(it)
        }
    }
}
/**
 * 播放一次动画，结束后回调animOnceStop
 */
@JvmOverloads
fun SimpleDraweeView?.startAnimOnceAssets(
    url: String?,
    animOnceStop: () -> Unit = {},
) {
    // A null view or an empty url does nothing, and animOnceStop is then never called.
    if (this == null || url.isNullOrEmpty()) return
    this.startAnimOnceUri(Uri.parse(url), animOnceStop)
}

/**
 * Overload for callers that need no end callback; it passes an empty lambda.
 */
fun SimpleDraweeView?.startAnimOnceUri(uri: Uri?) {
    startAnimOnceUri(uri) {}
}

fun SimpleDraweeView?.startAnimOnceUri(
    uri: Uri?,
    animOnceStop: () -> Unit
) {
    if (this == null || uri == null) return
    // Passing the old controller lets Fresco reuse it. Autoplay starts the animation, and the
    // listener below then cuts playback to a single loop.
    controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setOldController(controller)
        .setAutoPlayAnimations(true)
        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                // If no animatable is delivered, or it is already running, nothing here runs and
                // animOnceStop is not called.
                if (animatable != null && !animatable.isRunning) {
                    animatable.start()
                    // Preconditions: the image must produce an AnimatedDrawable2 with a non-null
                    // backend, or the cast or the !! throws.
                    val drawable = animatable as AnimatedDrawable2
                    val backend = drawable.animationBackend
                    // 只循环一次
                    drawable.animationBackend = LoopCountBackend(backend!!, 1)
                    drawable.setAnimationListener(object : AnimationListener {
                        override fun onAnimationStart(animatedDrawable: AnimatedDrawable2) {
                        }

                        override fun onAnimationStop(animatedDrawable: AnimatedDrawable2) {
                            // Stops the drawable after its single loop, then notifies the caller.
                            drawable.stop()
                            animOnceStop()
                        }

                        override fun onAnimationReset(animatedDrawable: AnimatedDrawable2) {
                        }

                        override fun onAnimationRepeat(animatedDrawable: AnimatedDrawable2) {
                        }

                        override fun onAnimationFrame(animatedDrawable: AnimatedDrawable2, frameNumber: Int) {
                        }
                    })
                }
            }
        })
        .build()
}

@JvmOverloads
fun SimpleDraweeView?.startAnimOnceUrl(
    url: String?,
    animOnceStop: () -> Unit = {}
) {
    // Does the same as startAnimOnceAssets: it parses the string into a Uri and delegates.
    if (this == null || url.isNullOrEmpty()) return
    this.startAnimOnceUri(Uri.parse(url), animOnceStop)
}

fun ConstraintLayout.transitionInConstrainLayout(vararg behavior: Pair<Int, Int>) {
    val constraintSet = ConstraintSet()
    // Cloning first keeps every existing constraint, so only the connections listed below change.
    constraintSet.clone(this)

    val transition = AutoTransition().apply {
        duration = 200
        interpolator = OvershootInterpolator(1.2f)
    }
    // Must be called before applyTo, so that the change from the cloned constraints animates over
    // 200 ms with a slight overshoot.
    TransitionManager.beginDelayedTransition(this, transition)

    // behavior 每两个为一组：(起始id, 起始边) 连接到 (目标id, 目标边)
    for (i in behavior.indices step 2) {
        // The number of pairs must be even. For example, with four pairs, i is 0 then 2: pair 0
        // links to pair 1, and pair 2 links to pair 3.
        constraintSet.connect(behavior[i].first, behavior[i].second, behavior[i + 1].first, behavior[i + 1].second)
    }

    constraintSet.applyTo(this)
}
