/*
 * Binds each recommended Anchor row: the avatar, the nickname, a live tag with gradient colours,
 * and a pair of follow/delete groups. Which group is visible depends on whether the anchor's uid
 * is in the public map and on the constructor type. The map is the shared selection state: click
 * handlers add or remove the current item and then rebind, so convert runs again and flips the
 * groups. With type 1, each change is also reported to the listener and only the clicked row is
 * refreshed. With any other type, the whole list is refreshed and the listener is not called.
 */
package os.imlive.main.ui.login.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAParser

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.kt.illegalStringColor
import os.imlive.main.kt.leftToRightLG
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi

class LoginRecommendFollowAdapter(private var type: Int = 0) :
    BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.item_recommend_follow) {
    /**
     * Only the type 1 click handlers call this listener. It stays null until
     * setOnRecomFollowListener is called, and until then clicks still update map without
     * reporting.
     */
    private var mOnRecomFollowListener: RecommendFollowAdapter.OnRecomFollowListener? =null
    private val svgaParser : SVGAParser by lazy { SVGAParser(context) }
    /**
     * Holds the selected anchors keyed by uid. Callers may read or replace it, and convert reads
     * it on every bind to decide which group is shown.
     */
    var map: HashMap<Long, Anchor> = HashMap()

    private fun setWebpTab(uri: Uri, view: SimpleDraweeView) {
        // The view is made visible before its controller is attached, because the non-live branch
        // below sets it GONE and a recycled holder must be restored.
        view.visibility = View.VISIBLE
        // Animated webp, played automatically
        val controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build()
        view.controller = controller
    }

    fun setOnRecomFollowListener(onRecomFollowListener: RecommendFollowAdapter.OnRecomFollowListener) {
        mOnRecomFollowListener = onRecomFollowListener
    }

    override fun convert(holder: BaseViewHolder, item: Anchor) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        // 头像
        val avatar = item.userBase?.avatar ?: ""
        GlideLoader.loadLiveImage(this.context, avatar, ivAvatar)

        val tvLeft = holder.getView<AppCompatImageView>(R.id.ivLeft)
        val tvrIGHT = holder.getView<AppCompatImageView>(R.id.ivright)

        // Both colours use the same fallback argument, so a row without liveTagInfo passes that
        // fallback for both ends of the gradient.
        val leftColor = item.live?.liveTagInfo?.colorLeft.illegalStringColor("#66A6FF")
        val rightColor = item.live?.liveTagInfo?.colorRight.illegalStringColor("#66A6FF")
        // 直播标签
        val tag = item.live?.liveTagInfo?.tagText ?: ""

        tvLeft.setColorFilter(leftColor.parseColor())
        tvrIGHT.setColorFilter(rightColor.parseColor())


        // 标签
        val tvLabel = holder.getView<AppCompatTextView>(R.id.tv_label)
        tvLabel.text = tag
        tvLabel.setTypefaceAlibabaPuHuiTi()
         tvLabel.leftToRightLG(leftColor, rightColor)

        // 昵称
        val tvNick = holder.getView<AppCompatTextView>(R.id.tv_nick)
        val name = item.userBase?.name ?: ""
        tvNick.text = name

        // 关注
        val tvFollow = holder.getView<HTextView>(R.id.tv_follow)
        val gpNFollow = holder.getView<Group>(R.id.gp_n_follow)
        val gpFollow = holder.getView<Group>(R.id.gp_follow)
        // 删除
        val tvDelete = holder.getView<HTextView>(R.id.tv_delete)

        // A missing userBase becomes uid 0, so all such rows share one key, and selecting one of
        // them marks every such row as selected.
        val uid = item.userBase?.uid ?: 0L
        // Every branch sets both groups' visibility and a click listener, because holders are
        // recycled and must not keep another row's state.
        if (map.containsKey(uid)) {
            when (type) {
                1 -> {
                    // 直播推荐
                    gpNFollow.visibility = View.GONE
                    gpFollow.visibility = View.VISIBLE
                    tvDelete.apply {
                         setOnClickListener {
                            map.remove(uid)
                            // notifyItemChanged runs convert again for this row, which now takes
                            // the unselected branch and swaps the groups. onFollow gets true after
                            // the removal.
                            notifyItemChanged(holder.adapterPosition)
                            mOnRecomFollowListener?.onFollow(true, uid, item)
                        }
                    }
                }
                else -> {
                    // 关注推荐
                    gpNFollow.visibility = View.VISIBLE
                    gpFollow.visibility = View.GONE
                    tvFollow.apply {
                         setOnClickListener {
                            map.remove(uid)
                            // In non-live mode every row is rebound with notifyDataSetChanged, and
                            // the listener is not told.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        } else {
            when (type) {
                1 -> {
                    // 直播推荐
                    gpFollow.visibility = View.GONE
                    gpNFollow.visibility = View.VISIBLE
                    tvFollow.apply {
                         setOnClickListener {
                            // Adding the item makes the next bind of this row take the selected
                            // branch. The listener receives false here, the opposite flag from the
                            // removal path.
                            map[uid] = item
                            notifyItemChanged(holder.adapterPosition)
                            mOnRecomFollowListener?.onFollow(false, uid, item)
                        }
                    }
                }
                else -> {
                    // 关注推荐
                    gpNFollow.visibility = View.GONE
                    gpFollow.visibility = View.VISIBLE
                    tvDelete.apply {
                         setOnClickListener {
                            map[uid] = item
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        val icon_playing = holder.getView<SimpleDraweeView>(R.id.icon_playing)
        // The icon shows only when type is 1 and live is present with a liveId above zero. A
        // liveId of 0 or a null live hides it even for type 1.
        if (type == 1 && item.live != null && item.live.liveId > 0) {
            val uri = Uri.parse("asset:///icon_playing.webp")
            setWebpTab(uri,icon_playing)
        }else{
            // Clearing the animation and hiding the view keeps a recycled holder from showing the
            // previous row's playing icon.
            icon_playing.clearAnimation()
            icon_playing.visibility = View.GONE
        }

    }
}
