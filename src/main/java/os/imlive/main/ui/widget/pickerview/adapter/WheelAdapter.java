/*
 * Supplies the items of a WheelView as strings.
 */
package os.imlive.main.ui.widget.pickerview.adapter;

public interface WheelAdapter {
    /** Number of items. */
    int getItemsCount();

    /** The text of the item at index, or null/empty when there is none. */
    String getItem(int index);

    /** Largest item length, used to size the wheel; -1 when unknown. */
    int getMaximumLength();
}
