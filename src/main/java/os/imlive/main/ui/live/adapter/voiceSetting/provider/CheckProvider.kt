/*
 * Binds a settings row with a title, a description and a SlideSwitch, and reports switch flips
 * back through the item's callbacks. A full bind fills every view, wires the slide listener and
 * calls the item's init hook. Payload binds refresh only the description or the switch state, so
 * toggling does not rebuild the row.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.voiceSetting.Check
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.widget.SlideSwitch

class CheckProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() = Check.index

    override val layoutId: Int
        get() =R.layout.item_live_setting_permissions_check

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItemData,
        position: Int
    ) {

    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItemData, position: Int) {
        super.onChildClick(helper, view, data, position)

    }



    override fun convert(helper: BaseViewHolder, data: ListItemData) {
       update(helper,data)
    }

    /**
     * Each payload in the list is applied in turn: 903 rewrites only desc from text, 904 only
     * resets the switch from isCheck, and any other value changes nothing.
     */
    override fun convert(helper: BaseViewHolder, data: ListItemData, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                903 -> {
                    helper.getView<TextView>(R.id.desc).text = data.text
                }
                904 -> {
                    helper.getView<SlideSwitch>(R.id.switchButton).setState(data.isCheck)
                }
            }
        }
    }


    private fun update(helper: BaseViewHolder,data: ListItemData){
        helper.getView<TextView>(R.id.title).text = data.typeName

        helper.getView<TextView>(R.id.desc).text = data.text

        helper.getView<SlideSwitch>(R.id.switchButton).run {
            // The listener reads helper.adapterPosition when it fires rather than at bind time, so
            // the position passed to checkChange follows the row if items move; checkChange is
            // nullable and skipped when unset.
            setSlideListener(object :SlideSwitch.SlideListener{
                override fun close() {
                    data.checkChange?.invoke(false,helper.adapterPosition)
                }
                override fun open() {
                    //按钮打开的回调
                    data.checkChange?.invoke(true,helper.adapterPosition)
                }
            })
            setState(data.isCheck)
        }

        // init is called on every full bind with the shown state and the current position, not
        // just once; unlike checkChange it is invoked without a null check.
        data.init.invoke(data.isCheck,helper.adapterPosition)


    }


}
