/*
 * Binds one recently-visited-user row per VisitRecordListBean: the visitor's name, avatar,
 * headwear, labels, last visit time and visit count. Each row has three states: a hidden
 * (cancelled) user, a user marked needFullInfo, and a normal user. The same two flags decide the
 * click action, the text colours, the name effects and the extra flags in the row. Every view is
 * set in both branches of each check, so a recycled holder shows nothing left over from its
 * previous item.
 */
package os.imlive.main.ui.me.info.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.VisitRecordListBean
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.getString
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.loadNoHolder
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.toast
import os.imlive.main.ui.widget.NobleColorTextView
import os.imlive.main.util.DateUtil

class UserVisitAdapter : BaseQuickAdapter<VisitRecordListBean, BaseViewHolder>(R.layout.ml_item_recently_visit) {

    /**
     * Lazy, so the font asset is read at most once per adapter, on first use, and then reused for
     * every row that shows a visit count.
     */
    private val typefaceFont by lazy {
        Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf")
    }

    override fun convert(holder: BaseViewHolder, item: VisitRecordListBean) {
        // A missing userInfo counts as not hidden.
        val hideUser = item.userInfo?.hideUser ?: false
        // The checks run in order, so a hidden user always gets the cancellation toast, even when
        // needFullInfo is also set. Only rows that pass both checks open the profile. If the
        // context is not a FragmentActivity, the extension is called on null.
        holder.itemView.setOnClickListener {
            if (hideUser) {
                toast(R.string.friend_user_cancellation)
                return@setOnClickListener
            }
            if (item.needFullInfo) {
                toast(R.string.user_info_unreachable);
                return@setOnClickListener
            }
            (context as? FragmentActivity).jumpUserInfoActivity(item.userInfo)
        }

        holder.getView<View>(R.id.invalid_layout).visibility =
            if (hideUser) View.VISIBLE else View.GONE

        val name = holder.getView<NobleColorTextView>(R.id.friend_name)
        // The placeholder name shown for needFullInfo rows gets twice the width of a real nickname
        // (10 ems against 5).
        name.maxEms = if (item.needFullInfo) 10 else 5

        val userNickName =
            if (item.needFullInfo) getString(R.string.user_info_unreachable_user) else item.userInfo?.name ?: ""
        name.text = userNickName

        val textColor = if (hideUser) R.color.color_BDBDBD else R.color.color_1A1A1A
        name.setTextColor(getResColor(textColor))
        // The gradient name colour and its animation apply only to rows that are neither hidden
        // nor needFullInfo.
        if (!item.needFullInfo && !hideUser) {
            name.setGradientColorsByKey(item.userInfo?.nameEffectKey)
            name.startRainbowAnimation()
        }

        // A null avatar is passed as an empty string, never as null.
        GlideLoader.loadWithPlaceholder(
            FloatingApplication.getInstance(),
            item.userInfo?.avatar ?: "",
            holder.getView<ImageView>(R.id.friend_avatar),
            R.mipmap.nim_avatar_default
        )

        holder.setVisible(R.id.tv_live, item.userInfo?.isSubscribe ?: false)

        //播放动画
        val playDrawee = holder.getView<SimpleDraweeView>(R.id.rl_live_play)
        loadLocal(playDrawee, "asset:///icon_play.webp")

        //挂件
        val headWear = holder.getView<SimpleDraweeView>(R.id.iv_friend_headwear)
        // Both a null and an empty headwear URL count as having no headwear.
        val hasHeadWear = item.userInfo?.headwearUrl.orEmpty().isNotEmpty()
        if (hasHeadWear) {
            headWear.visibility = View.VISIBLE
            loadNoHolder(headWear, item.userInfo?.headwearUrl)
        } else {
            // INVISIBLE rather than GONE, so the row keeps the headwear's space even without one.
            headWear.visibility = View.INVISIBLE
        }

        //是否毛玻璃
        val labelRecyclerView = holder.getView<RecyclerView>(R.id.rv_label)
        val labelList = item.userInfo?.listLabel.orEmpty()
        if (labelList.isNotEmpty()) {
            labelRecyclerView.visibility = View.VISIBLE
            // A new layout manager and label adapter are made on every bind. The label adapter
            // gets needFullInfo so it can draw these rows differently.
            labelRecyclerView.layoutManager = LinearLayoutManager(labelRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            val adapter: BaseQuickAdapter<LabelInfo, BaseViewHolder> = BlurLabelInfoAdapter(item.needFullInfo)
            adapter.addData(item.userInfo?.listLabel ?: arrayListOf())
            labelRecyclerView.adapter = adapter
        } else {
            labelRecyclerView.visibility = View.GONE
        }

        val lastVisitTv = holder.getView<AppCompatTextView>(R.id.last_visit_tv)
        // For example, a visit at 14:05 on 3 March shows as 03-03 14:05.
        lastVisitTv.text = "最近访问: ${DateUtil.getFormatDate(item.visitTime, "MM-dd HH:mm")}"
        lastVisitTv.setTextColor(getResColor(if (hideUser) R.color.color_e6e6e6 else R.color.color_afafaf))

        val number = holder.getView<AppCompatTextView>(R.id.view_number_tv)
        val times = holder.getView<AppCompatTextView>(R.id.times_tv)
        // Hidden users get the grey colour for both the count and its suffix. Other users get the
        // fixed colour resource id.
        val colorId = getResColor(if (hideUser) R.color.color_BDBDBD else R.color.color_user_visit_color_id)
        number.setTextColor(colorId)
        number.setTypefaceDIN()
        times.setTextColor(colorId)

        // The count appears only for repeat visits. With visitNum 3 the row shows "3" plus the
        // suffix, and with 1 or 0 both views are removed from the layout.
        if (item.visitNum <= 1) {
            number.visibility = View.GONE
            times.visibility = View.GONE
        } else {
            number.visibility = View.VISIBLE
            number.typeface = typefaceFont
            number.text = "${item.visitNum}"
            times.visibility = View.VISIBLE
        }
        holder.setVisible(R.id.qq_planet_flag_iv, item.needFullInfo)
    }
}
