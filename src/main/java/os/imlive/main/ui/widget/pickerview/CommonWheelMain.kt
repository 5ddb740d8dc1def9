/*
 * Drives the single wheel (R.id.wheel) of a picker layout with a list of items that each carry a
 * value and know their own label: initPicker fills the wheel, value is the chosen index and
 * getResultString() the chosen label.
 */
package os.imlive.main.ui.widget.pickerview

import android.view.View
import os.imlive.main.R
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter
import os.imlive.main.ui.widget.pickerview.view.WheelView

class CommonWheelMain(val view: View) {

    /** One wheel item: its value and the text shown for it. */
    interface IWheelData<T> {
        val data: T
        fun text(): String
    }

    /** A number followed by a unit, for example 5 "分钟" shown as "5分钟". */
    class WheelEntry(override val data: Int, private val unit: String = "") : IWheelData<Int> {
        override fun text(): String = "$data$unit"
    }

    private val wheel: WheelView? = view.findViewById(R.id.wheel)
    private var items: List<IWheelData<*>> = emptyList()

    fun <T> initPicker(list: List<IWheelData<T>>, current: Int = 0) {
        items = list
        wheel?.let { wv ->
            wv.adapter = object : WheelAdapter {
                override fun getItemsCount(): Int = items.size
                override fun getItem(index: Int): String = items.getOrNull(index)?.text() ?: ""
                override fun getMaximumLength(): Int = items.maxOfOrNull { it.text().length } ?: 0
            }
            wv.isCyclic = false
            wv.currentItem = current.coerceIn(0, (items.size - 1).coerceAtLeast(0))
            wv.TEXT_SIZE = (16f * view.resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }
    }

    /** Index of the chosen item. */
    val value: Int
        get() = wheel?.currentItem ?: 0

    /** Label of the chosen item, "" when the list is empty. */
    fun getResultString(): String = items.getOrNull(value)?.text() ?: ""
}
