/*
 * Two static methods take a LiveSlideView.SlideListener (one also takes a slide amount); calling
 * them has no effect.
 */
package os.imlive.main.ui.live.widget;

public abstract class SlideListenerUtils {
    public static void notifySlideProgress(LiveSlideView.SlideListener sl, float slide) {
    }
    public static void attachSlideListener(LiveSlideView.SlideListener sl) {
    }
}
