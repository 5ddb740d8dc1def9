/*
 * Serves the items of a List to a wheel as strings, with a fixed maximum length that defaults to
 * -1.
 */
package os.imlive.main.ui.widget.pickerview.adapter;

import java.util.List;

public class ListWheelAdapter<T> implements os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter{

    /**
     * The default items length
     */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private List<T> list;

    // length
    private int length;

    public ListWheelAdapter(List<T> list) {
        this(list, DEFAULT_LENGTH);
    }

    public ListWheelAdapter(List<T> list, int length) {
        this.list = list;
        this.length = length;
    }

    /**
     * Returns null for any index outside the list instead of throwing; otherwise it returns the
     * element's toString.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index).toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }


    /**
     * Returns the value given to the constructor, which is never checked against the items.
     */
    @Override
    public int getMaximumLength() {
        return length;
    }
}
