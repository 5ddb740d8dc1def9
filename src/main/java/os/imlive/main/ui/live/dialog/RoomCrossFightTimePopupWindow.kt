/*
 * A popup menu of fight-time options, each row showing a number followed by "min". Tapping a row
 * passes that number to the optional listener and closes the popup. Width is fixed at 81dp, and
 * height grows with the list size. Both are set in the constructor before the rows are bound, and
 * the popup closes on outside touches.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.kt.dp

@SuppressLint("NotifyDataSetChanged")
class RoomCrossFightTimePopupWindow(
    fragmentActivity: FragmentActivity,
    addTimeList: List<Int> = listOf(2, 5),
    listener: OnItemSelectedListener? = null
) : PopupWindow(fragmentActivity) {

  val realWidth: Int = 81.dp
  var realHeight: Int = 0.dp

  init {
    width = realWidth

    // One 48dp row per entry plus 9dp padding
    realHeight = addTimeList.size.times(48.dp) + 9.dp
    height = realHeight

    contentView = View.inflate(fragmentActivity, R.layout.dialog_room_fight_time_menu, null)

    // With an empty list no adapter is attached, so the popup is left with only its 9dp height.
    if (addTimeList.isNotEmpty()) {
      val rvTime = contentView.findViewById<RecyclerView>(R.id.rvTime)
      rvTime.linear().divider {
        setDrawable(R.drawable.item_divider)
      }.setup {
        addType<Int>(R.layout.item_room_crossfight_time)
        onBind {
          findView<AppCompatTextView>(R.id.actvTime).text = "${getModel<Int>()}min"

          // clickNoRepeat guards against repeated taps. The listener gets the entry's value, not
          // its index: with the default 2, 5, a tap on the second row passes 5.
          itemView.clickNoRepeat {
            listener?.itemSelected(getModel<Int>())
            dismiss()
          }
        }
        models = addTimeList
      }
    }

    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    isOutsideTouchable = true
    isFocusable = true
  }

  interface OnItemSelectedListener {
    fun itemSelected(position: Int)
  }
}
