/*
 * Declares an empty abstract type with no members or behavior.
 */
package os.imlive.main.ui.live.dialog;

public abstract class LiveDialogBase {
}
