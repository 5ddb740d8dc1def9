/*
 * Shows up to three ranked contributors, each in its own slot of the inflated layout with avatar,
 * name, formatted count, labels and a gender icon. The constructor inflates the layout into this
 * view. The lazy view fields find their children only on first use, after that inflation. updateUI
 * fills each slot from its own RankListInfo argument, and a null argument hides that slot's Group
 * instead.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.RankListInfo
import os.imlive.main.kt.loadLabel
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.util.NumberFormater

/**
 * @explain: 3人贡献排行榜
 */
class UnionProfileHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so that findViewById runs only after init has inflated the layout; an eager initializer
     * here would run before init and find nothing.
     */
    private val rivTop1 by lazy { findViewById<RoundImageView>(R.id.riv_top1) }
    private val actvNameTop1 by lazy { findViewById<AppCompatTextView>(R.id.actv_name_top1) }
    private val acivGenderTop1 by lazy { findViewById<AppCompatImageView>(R.id.aciv_gender_top1) }
    private val rvLabelTop1 by lazy { findViewById<RecyclerView>(R.id.rv_label_top1) }
    private val actvValueTop1 by lazy { findViewById<AppCompatTextView>(R.id.actv_value_top1) }

    private val rivTop2 by lazy { findViewById<RoundImageView>(R.id.riv_top2) }
    private val actvNameTop2 by lazy { findViewById<AppCompatTextView>(R.id.actv_name_top2) }
    private val acivGenderTop2 by lazy { findViewById<AppCompatImageView>(R.id.aciv_gender_top2) }
    private val rvLabelTop2 by lazy { findViewById<RecyclerView>(R.id.rv_label_top2) }
    private val actvValueTop2 by lazy { findViewById<AppCompatTextView>(R.id.actv_value_top2) }

    private val rivTop3 by lazy { findViewById<RoundImageView>(R.id.riv_top3) }
    private val actvNameTop3 by lazy { findViewById<AppCompatTextView>(R.id.actv_name_top3) }
    private val acivGenderTop3 by lazy { findViewById<AppCompatImageView>(R.id.aciv_gender_top3) }
    private val rvLabelTop3 by lazy { findViewById<RecyclerView>(R.id.rv_label_top3) }
    private val actvValueTop3 by lazy { findViewById<AppCompatTextView>(R.id.actv_value_top3) }

    /**
     * Each Group stands for the views the layout ties to it, so one visibility change hides that
     * whole slot.
     */
    private val gpDataTop1 by lazy { findViewById<Group>(R.id.gp_data_top1) }
    private val gpDataTop2 by lazy { findViewById<Group>(R.id.gp_data_top2) }
    private val gpDataTop3 by lazy { findViewById<Group>(R.id.gp_data_top3) }

    init {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        View.inflate(context, R.layout.layout_union_profile_enter_top3, this)
    }

    /**
     * All three arguments default to null, so updateUI() hides every slot and updateUI(a) fills
     * slot one and hides slots two and three. The slots are handled one after another and share no
     * state.
     */
    fun updateUI(list1: RankListInfo? = null, list2: RankListInfo? = null, list3: RankListInfo? = null) {
        if (list1 != null) {
            GlideLoader.loadLiveImage(context, list1.user.avatar, this.rivTop1)
            actvNameTop1?.text = list1.user.name
            // NumberFormater.format2 receives the count and the two strings as given, and fontDIN
            // is then applied to the same view.
            actvValueTop1?.text = NumberFormater.format2(list1.count, "E", "W")
            actvValueTop1.fontDIN()
            // Labels go in the order richLabel then vipLabel, and a null label is skipped. The
            // list can hold zero, one or two entries, and loadLabel always gets a list, possibly
            // an empty one.
            val labelList = arrayListOf<LabelInfo>()
            list1.user.richLabel?.let { labelInfo ->
                labelList.add(labelInfo)
            }
            list1.user.vipLabel?.let { labelInfo ->
                labelList.add(labelInfo)
            }
            rvLabelTop1.loadLabel(labelList)
            // Only the exact string "female" selects the first drawable; any other value,
            // including null, selects the second.
            acivGenderTop1?.setImageResource(if ("female" == list1.user.gender) R.drawable.ic_yuanshen_nan else R.drawable.ic_yuanshen_nan_shape)
        } else {
            // Hiding the group removes the whole slot rather than clearing each view.
            gpDataTop1?.visibility = View.GONE
        }
        // The same steps as slot one, applied to the top2 views.
        if (list2 != null) {
            GlideLoader.loadLiveImage(context, list2.user.avatar, this.rivTop2)
            actvNameTop2?.text = list2.user.name
            actvValueTop2?.text = NumberFormater.format2(list2.count, "E", "W")
            actvValueTop2.fontDIN()
            val labelList = arrayListOf<LabelInfo>()
            list2.user.richLabel?.let { labelInfo ->
                labelList.add(labelInfo)
            }
            list2.user.vipLabel?.let { labelInfo ->
                labelList.add(labelInfo)
            }
            rvLabelTop2.loadLabel(labelList)
            acivGenderTop2?.setImageResource(if ("female" == list2.user.gender) R.drawable.ic_yuanshen_nan else R.drawable.ic_yuanshen_nan_shape)
        } else {
            gpDataTop2?.visibility = View.GONE
        }
        // The same steps as slot one, applied to the top3 views.
        if (list3 != null) {
            GlideLoader.loadLiveImage(context, list3.user.avatar, this.rivTop3)
            actvNameTop3?.text = list3.user.name
            actvValueTop3?.text = NumberFormater.format2(list3.count, "E", "W")
            actvValueTop3.fontDIN()
            val labelList = arrayListOf<LabelInfo>()
            list3.user.richLabel?.let { labelInfo ->
                labelList.add(labelInfo)
            }
            list3.user.vipLabel?.let { labelInfo ->
                labelList.add(labelInfo)
            }
            rvLabelTop3.loadLabel(labelList)
            acivGenderTop3?.setImageResource(if ("female" == list3.user.gender) R.drawable.ic_yuanshen_nan else R.drawable.ic_yuanshen_nan_shape)
        } else {
            gpDataTop3?.visibility = View.GONE
        }
    }

}
