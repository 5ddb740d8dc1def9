/*
 * Builds a row of pill-shaped single-choice buttons from the item's radioText and keeps the item's
 * selectIndex in step with taps. Every bind clears the RadioGroup and creates one RadioButton per
 * option, numbering them from 1. A tap stores the new index, asks the adapter to redraw this row
 * with payload 904 and then reports the choice through checkChange. The payload bind rebuilds only
 * the buttons and leaves the title alone.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.adapter.voiceSetting.Radio
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData

class RadioProvider : BaseItemProvider<ListItemData>() {

    override val itemViewType: Int
        get() =Radio.index

    override val layoutId: Int
        get() = R.layout.item_live_setting_permissions_radio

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




    /**
     * Checked buttons get white text and unchecked ones the second color; the two states are
     * exclusive, so list order does not change which color is picked.
     */
    private fun getColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val texColors = intArrayOf(
            Color.WHITE,
            Color.parseColor("#4D4D4D")
        )
        return ColorStateList(states, texColors)
    }

    //单选框的样式
    private fun getDrawable(): Drawable {
        // A fresh StateListDrawable is built per call because one drawable instance tracks a
        // single current state and cannot back several buttons; the checked and unchecked shapes
        // differ only in fill color.
        val unCheckedDrawable = GradientDrawable()
        unCheckedDrawable.setColor(Color.parseColor("#F2F6FA"))
        unCheckedDrawable.cornerRadius = dp(20).toFloat()


        val checkedDrawable = GradientDrawable()
        checkedDrawable.setColor(Color.parseColor("#F18CFD"))
        checkedDrawable.cornerRadius = dp(20).toFloat()


        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(-android.R.attr.state_checked), unCheckedDrawable)
        drawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        return drawable
    }

    private fun newChild(index: Int, radio: String,data :ListItemData,position:Int): View {
        val mRadioButton = RadioButton(context)
        val lp = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(dp(10), 0, 0, 0)
        mRadioButton.layoutParams = lp
        mRadioButton.setPadding(dp(12), dp(7), dp(12), dp(7))
        mRadioButton.text = radio
        mRadioButton.textSize = 12f
        // index is 1-based, so a selectIndex of 0 checks no button; for example, with three
        // entries in radioText and selectIndex 2, only the second button is checked.
        mRadioButton.isChecked = data.selectIndex == index
        // With the button drawable removed, the state-dependent background and text color are the
        // only sign of selection.
        mRadioButton.setButtonDrawable(null)
        mRadioButton.background = getDrawable()
        mRadioButton.gravity = Gravity.CENTER
        mRadioButton.setTextColor(getColorStateList())
        mRadioButton.setOnClickListener {
            kotlin.run {
               // selectIndex is written first so the redraw started by notifyItemChanged with 904
               // rebuilds the buttons with the new choice checked; position is the value captured
               // when the row was bound.
               if (adapter!=null) {
                   data.selectIndex = index
                   adapter?.notifyItemChanged(position,904)
                   data.checkChange?.invoke(index,position)
               }

            }


        }
        return mRadioButton
    }



    override fun convert(helper: BaseViewHolder, data: ListItemData) {
        helper.getView<TextView>(R.id.title).text = data.typeName
        // removeAllViews runs first because a recycled holder still holds the previous item's
        // buttons, which would otherwise pile up alongside the new ones.
        helper.getView<RadioGroup>(R.id.radioGroup).run {
            //先清空再添加
            removeAllViews()
            //循环选项文字数组来动态添加
            for (i in data.radioText.indices) {
                //选项序号从1开始
                addView(newChild(i+1, data.radioText[i],data,helper.adapterPosition))
            }
        }
    }

    private fun update(helper: BaseViewHolder, radio: ListItemData){
        helper.getView<RadioGroup>(R.id.radioGroup).run {
            removeAllViews()
            for (i in radio.radioText.indices) {
                addView(newChild(i+1, radio.radioText[i],radio,helper.adapterPosition))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, radio: ListItemData, payloads: List<Any>) {
        // Only payload 904 rebuilds the buttons; the title text is not rewritten on this path.
        if (payloads.any { it == 904 }) {
            update(helper, radio)
        }

    }


}
