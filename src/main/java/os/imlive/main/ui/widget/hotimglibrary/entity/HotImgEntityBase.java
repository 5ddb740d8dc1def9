/*
 * Abstract type with no members, usable only as a supertype.
 */
package os.imlive.main.ui.widget.hotimglibrary.entity;

public abstract class HotImgEntityBase {
}
