/*
 * Shows a 146dp-wide popup that lists SelectGiftAllModel options as a single-choice list built
 * with the BRV adapter DSL. The constructor fills the list, marks the initial row and turns a row
 * tap into a check. The check callback writes the selected flag back into the model, reports the
 * choice to OnItemSelectedListener, redraws the rows and closes the popup. With an empty list the
 * RecyclerView is left unconfigured.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.SelectGiftAllModel
import os.imlive.main.kt.color
import os.imlive.main.util.DensityUtil

@SuppressLint("NotifyDataSetChanged")
class SelectGiftAllPopupWindow(
    activity: FragmentActivity,
    selectGiftAllModelList: List<SelectGiftAllModel> = listOf(),
    listener: OnItemSelectedListener? = null
) : PopupWindow(activity) {
    private var isAllType = 1

    init {
        width = DensityUtil.dp2px(146)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = View.inflate(activity, R.layout.dialog_select_gift_all_popupwindow, null)
        if (selectGiftAllModelList.isNotEmpty()) {
            with(contentView.findViewById<RecyclerView>(R.id.rv_select_gift_all)) {
                this.linear().setup {
                    addType<SelectGiftAllModel>(R.layout.item_select_gift_all)
                    // Runs for both checks and unchecks. Only a check records isAllType, notifies
                    // the listener, redraws so text colours follow the new selected flags, and
                    // dismisses the popup.
                    onChecked { position, checked, allChecked ->
                        LogUtil.d("RoomSendGiftDialog", "checked=$checked position=$position")
                        val selectGiftAllModel = getModel<SelectGiftAllModel>(position)
                        selectGiftAllModel.selected = checked
                        if (checked) {
                            isAllType = selectGiftAllModel.isAllType
                            listener?.itemSelected(selectGiftAllModel)
                            notifyDataSetChanged()
                            dismiss()
                        }
                    }
                    onBind {
                        val tvSelectGiftAll = findView<AppCompatTextView>(R.id.tv_select_gift_all)
                        val model = getModel<SelectGiftAllModel>()

                        tvSelectGiftAll.text = model.selection
                        // The selected row uses the black text colour and all other rows use gray.
                        tvSelectGiftAll.color(if (model.selected) R.color.primary_txt_black else R.color.secondary_txt_gray)
                    }
                    onClick(R.id.tv_select_gift_all) {
                        // Checking the tapped row routes through the onChecked callback above.
                        setChecked(adapterPosition, true)
                    }
                    // With singleMode on, checking one row unchecks the previously checked one.
                    singleMode = true
                    models = selectGiftAllModelList
                    // first selected item, or the first item when none is selected
                    val checkedIndex = selectGiftAllModelList.indexOfFirst { it.selected }.coerceAtLeast(0)
                    // For example, when no model is selected, indexOfFirst returns -1, which
                    // becomes 0.
                    setChecked(checkedIndex, true)
                }
            }
        }
        // A transparent background together with outside touch and focus lets a tap outside the
        // popup or the back key close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * Receives the model the user checked.
     */
    interface OnItemSelectedListener {
        fun itemSelected(selectGiftAllModel: SelectGiftAllModel)
    }
}
