/*
 * An abstract class with no members, holding no state at all.
 */
package os.imlive.main.ui.live.widget;

public abstract class GiftQueueMarker {
}
