/*
 * Styles one cooperation task card. Its background drawable depends on whether the task is lit and
 * on its level. Its three texts share one color, chosen from the same lit flag. A non-empty tip
 * replaces the duration and score with the tip text. The duration and score strings are still
 * filled in afterwards in every case.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R
import os.imlive.main.data.model.AnchorCooperationItem

class AnchorCooperationAdapter : BaseQuickAdapter<AnchorCooperationItem, BaseViewHolder>(R.layout.cooperation_item_layout){

    override fun convert(holder: BaseViewHolder, item: AnchorCooperationItem) {
        val root_layout = holder.getView<RelativeLayout>(R.id.root_layout)
        var taskDuration = holder.getView<TextView>(R.id.task_duration)
        var taskScore = holder.getView<TextView>(R.id.task_score)
        var taskTips = holder.getView<TextView>(R.id.task_tips)
        val fixedColor = context.resources.getColor(R.color.red_challenge_white_fixed)
        var finalColor = fixedColor
        // Lit cards use the fixed color and an "active" drawable. Unlit cards use the alpha color
        // and the matching "unactive" drawable.
        if(item.lightUp){
            finalColor = context.resources.getColor(R.color.red_challenge_white_fixed)
            // Levels -1, 1, 2 and 3 each map to one drawable. Any other level keeps whatever
            // background the recycled holder already had.
            when(item.taskLevel) {
                -1 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_other)
                1 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_high_active)
                2 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_middle_active)
                3 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_low_active)
            }
        }else{
            finalColor = context.resources.getColor(R.color.red_challenge_white_nofixed_alpha)
            when(item.taskLevel) {
                -1 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_other_unactive)
                1 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_high_unactive)
                2 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_middle_unactive)
                3 -> root_layout.background = context.getDrawable(R.drawable.shape_common_red_low_unactive)
            }
        }
        taskDuration.setTextColor(finalColor)
        taskScore.setTextColor(finalColor)
        taskTips.setTextColor(finalColor)

        // Only the tip branch hides duration and score. The empty branch hides the tip view
        // and shows the other two.
        if(item.taskTips != ""){
            taskDuration.setVisibility(View.GONE)
            taskScore.setVisibility(View.GONE)
            taskTips.setVisibility(View.VISIBLE)
            taskTips.setText(item.taskTips)
        }else{
            taskDuration.setVisibility(View.VISIBLE)
            taskScore.setVisibility(View.VISIBLE)
            taskTips.setVisibility(View.GONE)
        }

        // A duration of 30 renders as "30s". The score gets a fixed Chinese prefix before the
        // number.
        taskDuration.text = (item.taskDuration?.toString() + "s")
        taskScore.text = "达标积分" + item.taskScore?.toString()
    }
}
