/*
 * Wraps a Fresco animation backend and replaces only its loop count with the value given at
 * construction; frames, sizes and timing still come from the wrapped backend through
 * AnimationBackendDelegate.
 */
package os.imlive.main.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/** AnimationBackend with set loop count */
public class LoopCountModifyingBackend extends AnimationBackendDelegate {

  private int mLoopCount;

  public LoopCountModifyingBackend(
      @Nullable AnimationBackend animationBackend, int loopCount) {
    super(animationBackend);
    mLoopCount = loopCount;
  }

  @Override
  public int getLoopCount() {
    return mLoopCount;
  }
}
