/*
 * A bottom-anchored dialog with two linked wheels: provinces on the left and the chosen province's
 * cities on the right. The data comes from the city_data.json asset. The init block inflates the
 * layout and calls initView once. Confirm passes the chosen province and city to the callback, and
 * a caller then calls showDialog to size, anchor and show the dialog.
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import os.imlive.main.R
import os.imlive.main.data.model.CityBean
import os.imlive.main.ui.me.info.adapter.CityAdapter
import os.imlive.main.ui.me.info.adapter.ProvinceAdapter
import os.imlive.main.ui.widget.pickerview.view.WheelView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.ResourceUtil

class CitySelectDialog(context: Context, var callback: CitySelectCallback?) : Dialog(context, R.style.VideoDialog) {

    var mList: MutableList<CityBean.CityListDTO> = mutableListOf()
    var currentItem = 0

    interface CitySelectCallback {
        fun getValue(vararg any: Any)
    }

    fun initView(view: View) {
        val wv1 = view.findViewById<WheelView>(R.id.start_v)
        val wv2 = view.findViewById<WheelView>(R.id.end_v)
        wv1.TEXT_SIZE = DensityUtil.sp2px(18)
        wv2.TEXT_SIZE = DensityUtil.sp2px(18)

        val json = ResourceUtil.getJson(context, "city_data.json")
        val listType = object : TypeToken<MutableList<CityBean>>() {}.type
        // Gson parses the whole asset into CityBean entries. The province wheel and the city lists
        // both index into this one list.
        val list: MutableList<CityBean> = Gson().fromJson(json, listType)
        wv1.adapter = ProvinceAdapter(list)
        wv1.currentItem = 1

        // The city wheel gets its adapter only here: the cities of the province at the listener's
        // third argument. The city wheel is then reset to its first entry.
        wv1.addChangingListener { _: WheelView, _: Int, oldIndex: Int ->
            wv2.adapter = CityAdapter(list[0 + oldIndex].cityList)
            wv2.currentItem = 0
        }

        // Runs 100 ms after setup, once the listener is registered. It moves the province wheel
        // from item 1 back to 0, then shows the wheel.
        wv1.postDelayed({
            wv1.currentItem = 0
            wv1.visibility = View.VISIBLE
        }, 100)

        val date_selected_determine = view.findViewById<AppCompatTextView>(R.id.date_selected_determine)
        val date_selected_cancel = view.findViewById<AppCompatTextView>(R.id.date_selected_cancel)
        date_selected_determine.setOnClickListener {
            val province = wv1.adapter.getItem(wv1.currentItem)
            val city = wv2.adapter.getItem(wv2.currentItem)
            // The callback receives the province item first and the city item second, as varargs.
            callback?.getValue(province, city)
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
        // The dialog is not shown when the context is an Activity that is finishing. Showing a
        // dialog on a dying window can fail.
        context?.apply {
            if (this is Activity) {
                if (!isFinishing) show()
            } else show()
        }

    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ml_dialog_select_city, null)
        setContentView(view)
        this.initView(view)
    }

}
