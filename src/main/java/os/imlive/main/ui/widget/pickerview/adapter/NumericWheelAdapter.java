/*
 * Wheel items for a range of whole numbers, minValue..maxValue inclusive, optionally formatted
 * (String.format pattern such as "%02d").
 */
package os.imlive.main.ui.widget.pickerview.adapter;

import androidx.annotation.Nullable;

/**
 * Item i is minValue + i, so index 0 is minValue and the last index is maxValue; the bounds are
 * kept as given and never swapped.
 */
public class NumericWheelAdapter implements WheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private final int minValue;
    private final int maxValue;
    @Nullable
    private final String format;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * format is applied to each value on its own; with null, items use plain Integer.toString.
     */
    public NumericWheelAdapter(int minValue, int maxValue, @Nullable String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // When maxValue is below minValue the count is zero or negative, so this test fails for
        // every index and each item is null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Gives the digit count of the larger magnitude plus one for a minus sign: for -5..3 it is
        // 5, one digit, plus one, so 2.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }
}
