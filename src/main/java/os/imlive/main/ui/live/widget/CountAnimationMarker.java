/*
 * Declares an abstract class that has no fields or methods.
 */
package os.imlive.main.ui.live.widget;

public abstract class CountAnimationMarker {
}
