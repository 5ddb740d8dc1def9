/*
 * Declares a memberless abstract class that carries no data or behaviour.
 */
package os.imlive.main.ui.live.widget;

public abstract  class GiftViewMarker {
}
