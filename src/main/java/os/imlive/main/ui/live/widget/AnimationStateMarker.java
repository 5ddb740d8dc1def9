/*
 * Declares an abstract class with no fields, methods or state.
 */
package os.imlive.main.ui.live.widget;

public abstract class AnimationStateMarker {
}
