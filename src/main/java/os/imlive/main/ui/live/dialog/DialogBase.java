/*
 * An abstract class with no members, so it cannot be created directly.
 */
package os.imlive.main.ui.live.dialog;

public  abstract class DialogBase {
}
