/*
 * Fills a non-cyclic wheel inside a given view with hour labels from 1 to 24, then reads the
 * chosen hour back as a 1-based number or as label text.
 */
package os.imlive.main.ui.widget.pickerview

import android.content.Context
import android.view.View
import os.imlive.main.R
import os.imlive.main.ui.widget.pickerview.adapter.ListWheelAdapter
import os.imlive.main.ui.widget.pickerview.view.WheelView

class WheelMain {
    companion object {
        private const val START = 1
        private const val END = 24

        fun sp2px(context: Context, spValue: Float): Int {
            // Adds 0.5 before truncating to round to the nearest pixel, e.g. 14sp at scaledDensity
            // 1.75 is 24.5, plus 0.5 gives 25.
            return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }
    }

    private lateinit var wv: WheelView
    var view: View
    private val mContext: Context

    constructor(view: View, mContext: Context) {
        this.view = view
        this.mContext = mContext
    }

    /**
     * Must run before value or resultString, since both read the lateinit wheel.
     */
    fun initDateTimePicker(value: Int) {
        wv = view.findViewById(R.id.wheel)
        val days = ArrayList<String>()
        for (i in START until END + 1) {
            days.add(i.toString() + "小时")
        }
        wv.adapter = ListWheelAdapter(days, days.size)
        // 设置是否循环滚动
        wv.isCyclic = false
        // Hours start at 1 while wheel indices start at 0, so hour 5 selects index 4, and value
        // adds the 1 back.
        wv.currentItem = value - 1
        //条目发生变化是回调
        wv.addChangingListener { _ , _ ,_ -> }

        wv.TEXT_SIZE = sp2px(mContext, 14f)
    }

    val value: Int
        get() = wv.currentItem + 1

    val resultString: String
        get() = wv.getTextItem(wv.currentItem)
}
