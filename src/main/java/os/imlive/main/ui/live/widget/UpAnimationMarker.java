/*
 * A memberless abstract class, with no state and no behaviour.
 */
package os.imlive.main.ui.live.widget;

public abstract class UpAnimationMarker {
}
