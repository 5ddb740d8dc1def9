// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a PAGComposition. Plain stand-in: nothing is drawn (no PAG renderer here), but playback
 * keeps the library's timing and listener calls: play() runs for the composition's duration times
 * repeatCount (0 = forever), reporting start, updates, repeats and end; stop() reports cancel.
 * Compositions loaded here have no decoded content, so unless setDuration gave them a length they
 * last 0: a finite play then reports start and end at once, an endless one only start.
 */
public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private String path;
    private int repeatCount = 1;
    private int scaleMode = PAGScaleMode.LetterBox;
    private double progress;
    private boolean playing;
    private ValueAnimator animator;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public int repeatCount() {
        return repeatCount;
    }

    /** Same as repeatCount(); lets Kotlin callers write {@code view.repeatCount = n}. */
    public int getRepeatCount() {
        return repeatCount;
    }

    /** Times to play; 0 or less plays forever. */
    public void setRepeatCount(int count) {
        repeatCount = Math.max(0, count);
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPath() {
        return path;
    }

    public boolean setPath(String newPath) {
        PAGFile file = newPath == null ? null : PAGFile.Load(newPath);
        path = newPath;
        setComposition(file);
        return file != null;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition newComposition) {
        if (newComposition == composition) return;
        composition = newComposition;
        if (!(newComposition instanceof PAGFile)) path = null;
        progress = 0;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }

    /** Duration of the composition in microseconds. */
    public long duration() {
        return composition == null ? 0 : composition.duration();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
        if (composition != null) composition.setProgress(progress);
    }

    /** Nothing is rendered here, so a flush never changes the screen. */
    public boolean flush() {
        return false;
    }

    public PAGLayer[] getLayersUnderPoint(float x, float y) {
        return new PAGLayer[0];
    }

    public void freeCache() {
    }

    public void onResume() {
    }

    public void play() {
        if (playing) return;
        playing = true;
        final long durationMs = duration() / 1000;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (durationMs <= 0) {
            if (repeatCount > 0) finish();
            return;
        }
        final float from = (float) progress;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationMs);
        animator.setRepeatCount(repeatCount <= 0 ? ValueAnimator.INFINITE : repeatCount - 1);
        animator.addUpdateListener(a -> {
            setProgress((Float) a.getAnimatedValue());
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGView.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) finish();
            }
        });
        animator.start();
        if (from > 0f && from < 1f) animator.setCurrentFraction(from);
    }

    private void finish() {
        playing = false;
        animator = null;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
    }

    /** Stops where it is; play() goes on from there. */
    public void pause() {
        if (!playing) return;
        playing = false;
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
    }

    /** Stops and goes back to the start, reporting cancel when it was playing. */
    public void stop() {
        boolean was = playing;
        pause();
        setProgress(0);
        if (was) {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
