/*
 * An abstract class with no members; MyHandler's public constructor takes one as an unused
 * argument.
 */
package os.imlive.main.ui.live.widget;

public abstract class HandlerOwnerMarker {
}
