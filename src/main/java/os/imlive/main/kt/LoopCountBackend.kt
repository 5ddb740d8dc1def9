/*
 * Wraps a Fresco AnimationBackend and delegates every call except getLoopCount, which reports the
 * mutable mLoopCount instead of the wrapped backend's value.
 */
package os.imlive.main.kt

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

/**
 * 以指定的循环次数播放动画
 */

class LoopCountBackend(
    animationBackend: AnimationBackend,
    var mLoopCount: Int
) :
    AnimationBackendDelegate<AnimationBackend?>(animationBackend) {
    override fun getLoopCount(): Int {
        return mLoopCount
    }
}
