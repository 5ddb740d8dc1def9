/*
 * A bottom-anchored single-wheel picker that works in one of two modes, set by its constructor. In
 * list mode the wheel shows given strings. In numeric mode it shows a range from minValue to
 * maxValue. Each constructor must set its fields and wheelAdapter before initView, because
 * initView reads them to set up the wheel and title. Confirm turns the wheel index into a value
 * for the callback, and showDialog sizes, anchors and shows the dialog.
 */
package os.imlive.main.ui.me.info.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.widget.pickerview.adapter.ListWheelAdapter
import os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter
import os.imlive.main.ui.widget.pickerview.view.WheelView
import os.imlive.main.util.DensityUtil

class UserInfoSelectDialog : Dialog {

    var maxValue: Int
    var minValue: Int = 0
    /**
     * This is a wheel index, not a value. In numeric mode the chosen value is minValue plus the
     * index.
     */
    var currentItem: Int = 0

    var wheelAdapter: WheelAdapter?
    var callback: UserInfoSelectCallback?
    var label: String? = null
    var list: MutableList<String>? = null

    interface UserInfoSelectCallback {
        fun getValue(any: Any)
    }

    /**
     * Runs from the constructors after wheelAdapter, currentItem and label are set. A null label
     * leaves the layout's own title text.
     */
    fun initView(view: View) {
        val wv = view.findViewById<WheelView>(R.id.info_w)
        wv.adapter = wheelAdapter
        wv.currentItem = currentItem
        wv.TEXT_SIZE = DensityUtil.sp2px(18)

        val common_title = view.findViewById<AppCompatTextView>(R.id.common_title)
        label?.let { common_title.text = it }
        val date_selected_determine = view.findViewById<AppCompatTextView>(R.id.date_selected_determine)
        val date_selected_cancel = view.findViewById<AppCompatTextView>(R.id.date_selected_cancel)
        date_selected_determine.setOnClickListener {
            // For example, with minValue 18 and the wheel on index 5, the callback gets 23.
            if (wheelAdapter is NumericWheelAdapter) {
                callback?.getValue(minValue + wv.currentItem)
            } else if (wheelAdapter is ListWheelAdapter<*> && list != null) {
                // In list mode the callback gets the string at the wheel index, not the index
                // itself.
                callback?.getValue(list!![wv.currentItem])
            } else {
                // Any other adapter gives the raw wheel index.
                callback?.getValue(wv.currentItem)
            }
            dismiss()
        }

        date_selected_cancel.setOnClickListener { dismiss() }
    }

    fun showDialog() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
        context?.apply {
            if (this is Activity) {
                if (!isFinishing) show()
            } else show()
        }

    }

    /**
     * List mode: currentItem stays 0 and label stays null, so the wheel starts on the first
     * string.
     */
    constructor(context: Context, list: MutableList<String>, callback: UserInfoSelectCallback?) : super(context, R.style.VideoDialog) {
        maxValue = 100
        this.callback = callback
        this.list = list
        val view = LayoutInflater.from(context).inflate(R.layout.ml_dialog_select, null)
        setContentView(view)
        wheelAdapter = ListWheelAdapter(list, list.size)
        this.initView(view)
    }

    /**
     * Numeric mode: currentItem is the starting index within the range from minValue to maxValue,
     * not the starting value.
     */
    constructor(context: Context, minValue: Int, maxValue: Int, currentItem: Int, label: String, callback: UserInfoSelectCallback?) : super(context, R.style.VideoDialog) {
        this.minValue = minValue
        this.maxValue = maxValue
        this.currentItem = currentItem
        this.label = label
        this.callback = callback
        val view = LayoutInflater.from(context).inflate(R.layout.ml_dialog_select, null)
        setContentView(view)
        wheelAdapter = NumericWheelAdapter(minValue, maxValue)
        this.initView(view)
    }
}
