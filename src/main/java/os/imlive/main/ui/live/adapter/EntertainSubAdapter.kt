/*
 * Binds a mixed home-list feed to row layouts by integer item type: room cards, an auto-scrolling
 * banner carousel, a web-view banner, a horizontal recommend strip and a lazily created beloved
 * banner. convert switches on itemType and casts each entity to its model class, so every type
 * registered in init must arrive with the matching model. Room cards may host a reusable video
 * dynamic cover whose click opens the voice room stored in its tag. The carousel view from the
 * latest bind is kept in headerBanner so startBannerAnim and stopBannerAnim can control it from
 * outside the bind path.
 */
package os.imlive.main.ui.live.adapter

import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.utils.setup

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.HomeBannerList
import os.imlive.main.data.model.HomeRoomRecommendList
import os.imlive.main.data.model.LiveHotBanner
import os.imlive.main.data.model.Room
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadApng
import os.imlive.main.kt.loadLabelString
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.canPlay
import os.imlive.main.ui.dynamic.widget.player.releaseAllVideos
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.widget.BannerWebView
import os.imlive.main.ui.live.widget.dynamiccover.OnVisibilityChangeListener
import os.imlive.main.ui.live.widget.dynamiccover.canPlayNow
import os.imlive.main.ui.live.widget.dynamiccover.getVideoView
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.ui.widget.banner.HomeBannerView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.NumberFormater

class EntertainSubAdapter<T>(data:MutableList<MultiItemEntity>) :
	BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) where T : View?, T : OnVisibilityChangeListener? {

	/**
	 * Each itemType is tied to its layout here, and convert must handle the same numbers, because
	 * an unregistered type has no layout to inflate.
	 */
	init {
		addItemType(10, R.layout.item_entertain_room)
		addItemType(17, R.layout.item_entertain_single_room)
		addItemType(5, R.layout.item_entertain_banner)
		addItemType(4, R.layout.item_live_entertain_banner_web_view)
		addItemType(12, R.layout.item_room_recommend)
		addItemType(13, R.layout.item_belovd_entertain_navigate_view)
	}

	// 头条
	private var headerBanner: HomeBannerView? = null

	// 头部的view
	var headerView: T? = null

	// 绑定的监听
	var bindListener: OnBindBannerListener? = null

	/**
	 * Receives the Room tapped in the recommend strip, passed as MultiItemEntity.
	 */
	var clickListener: OnMultiItemClick? = null

	// 绑定状态改变的接口

	interface OnBindBannerListener {
		fun onBind(view: BelovedEntertainBannerView)
	}
	
	interface OnMultiItemClick {
		fun onClick(entity: MultiItemEntity)
	}

	/**
	 * Stops any running countdown before calling start(5000), so a second call restarts the
	 * carousel rather than starting a second countdown; with no banner bound yet, both calls do
	 * nothing.
	 */
	fun startBannerAnim() {
		headerBanner?.stopCountDown()
		headerBanner?.start(5000)
	}

	fun stopBannerAnim() {
		headerBanner?.stopCountDown()

	}

	/**
	 * Runs on every bind of a type 5 row and overwrites headerBanner, so the start and stop
	 * methods always act on the most recently bound carousel.
	 */
	private fun bindBannerItemView(list: MutableList<Banner>, helper: BaseViewHolder) {
		headerBanner = helper.getView(R.id.entertion_banner)

		// 设置头条点击事件监听
		headerBanner?.setOnBannerListener { data ->
			// 首页轮播banner位置
			if (list.isNotEmpty()) {
				// Clicks only route when the adapter context is MainActivity; the source is
				// recorded first so the opened page sees VOICE_BANNER. The click is reported only
				// when the banner has a URL.
				val mPoPoUrl = (data as Banner).getmPoPoUrl()
				if (context is MainActivity) {
					// 记录来源类型
					setCurrOriginInfo(EnterInfo(EnterOriginType.VOICE_BANNER, 0L, ""))
					val activity = context as MainActivity
					PageRouter.jump(activity, mPoPoUrl)
					MobAgent.pushClickLiveBanner(activity, mPoPoUrl)
				}
			}
		}
		headerBanner?.setImageList(list)

		// 开启自动轮播
		startBannerAnim()

	}

	// 绑定动图活动
	private fun bindBannerWebViewItemView(banner: LiveHotBanner, helper: BaseViewHolder) {
		// Both the container and the new BannerWebView are built on each bind; the cast means the
		// adapter context must be an AppCompatActivity or this throws.
		val container: ViewGroup = helper.getView<FrameLayout>(R.id.id_web_view_container)

		// 防止复用
		container.removeAllViews()

		val url = banner.getRankUrl()
		container.addView(BannerWebView(context as AppCompatActivity,url))

	}

	private fun bindBelovedBannerItemView(helper: BaseViewHolder) {
		val container = helper.getView<FrameLayout>(R.id.id_beloved_entertain_banner_container)
		// A non-empty container means the banner view was already attached on an earlier bind, so
		// it is not built or refreshed again.
		if (container.childCount != 0) return
		val belovedEntertainBannerView = BelovedEntertainBannerView(context as AppCompatActivity)
		belovedEntertainBannerView.setOnBelovedBannerListener(object: BelovedEntertainBannerView.OnBelovedBannerListener {
			override fun onPlayVoice() {
			}

			// The view is added to the container only the first time it reports visible. Until
			// then the container stays empty, so a rebind in that window builds a new instance. On
			// attach it gets a 9dp top margin and bindListener is told once.
			override fun isVisibleView(visible: Boolean) {
				belovedEntertainBannerView.visibility = if (visible) View.VISIBLE else GONE
				if (container.childCount == 0 && visible) {
					container.addView(belovedEntertainBannerView)
					val layoutParams = belovedEntertainBannerView.layoutParams
					val localLP: FrameLayout.LayoutParams = layoutParams as FrameLayout.LayoutParams
					localLP.setMargins(0, DensityUtil.dp2px(9), 0, 0)
					belovedEntertainBannerView.layoutParams = localLP
					bindListener?.onBind(belovedEntertainBannerView)
				}
			}

		})
		// Starts loading the banner's data; the visibility callback above decides whether the view
		// is ever attached.
		belovedEntertainBannerView.refreshData()
	}

	// 房间view
	private fun bindRoomItemView(room: Room, helper: BaseViewHolder, isHorizontalLive: Boolean = false) {

		// 头像
		GlideLoader.loadByTypeWithPlaceholder(
			FloatingApplication.getInstance(),
			if (isHorizontalLive) room.coverUrl else room.horizontalCoverUrl,
			helper.getView<ImageView>(R.id.item_live_iv_room_head),
			R.mipmap.voice_room_background
		)

		//房间昵称背后的底框
		helper.getViewOrNull<AppCompatImageView?>(R.id.item_live_minute_back_img)?.apply {
			// The frame is hidden when moduleFrameUrl is null or empty, but the load call still
			// runs with that value.
			this.visibility = if (room.moduleFrameUrl.isNullOrEmpty()) GONE else VISIBLE
			GlideLoader.loadByType(context, room.moduleFrameUrl, this)
		}

		// 房间标题
		helper.setText(R.id.item_live_iv_room_name, room.roomName)

		// 房间ID
		helper.getView<PrettyNumberView>(R.id.item_live_iv_room_id).apply {
			setIdInfo("" + room.liangNum, "" + room.roomId, room.liangConfig)
			shortIdColor = "#FFFFFF"
			canCopy = false
		}

		// 热度
		val availableIdLayout = helper.getView<View>(R.id.item_live_iv_room_layout_hot)
		// A hot value of 0 still shows the heat row; only negative values hide it.
		availableIdLayout.visibility = if (room.hotValue >= 0) {
			View.VISIBLE
		} else View.GONE

		val textView = helper.getView<TextView>(R.id.item_live_iv_room_people)
		textView.text = NumberFormater.format2(room.hotValue, "E", "W")
		textView.setTypefaceDIN()

		val imgLock = helper.getView<ImageView>(R.id.item_live_iv_lock)
		imgLock.visibility = if (room.isLocked) View.VISIBLE else View.GONE

		//排行榜入口
		helper.getViewOrNull<AppCompatImageView?>(R.id.item_live_minute_rank_img)?.apply {
			this.visibility = if (room.rewardTagUrl.isNullOrEmpty()) GONE else VISIBLE
			GlideLoader.loadByType(FloatingApplication.getInstance(), room.rewardTagUrl, this)
		}

		//直播间标签
		helper.getViewOrNull<AppCompatImageView?>(R.id.item_live_minute_price_img)?.apply {
			this.visibility = if (room.tagUrl.isNullOrEmpty()) GONE else VISIBLE
			GlideLoader.loadLiveImage(FloatingApplication.getInstance(), room.tagUrl, this)
		}

		// Team fight takes precedence: a room flagged for both team and cross fight shows only the
		// team-fight icon.
		if (room.isTeamFight) {
			helper.setGone(R.id.item_live_iv_fight, false)
			helper.setImageResource(R.id.item_live_iv_fight, R.mipmap.icon_live_item_team_fight)
		} else if (room.isInCrossFight) {
			helper.setGone(R.id.item_live_iv_fight, false)
			helper.setImageResource(R.id.item_live_iv_fight, R.mipmap.icon_live_item_team_cross)
		}else {
			helper.setGone(R.id.item_live_iv_fight, true)
		}

		//游戏活动入口
		helper.getViewOrNull<AppCompatImageView>(R.id.card_tag_ic)?.apply {
			visibility = if (room.relaxGameIcon.isNullOrEmpty()) GONE else View.VISIBLE
			GlideLoader.loadCenterCropResized(FloatingApplication.getInstance(), room.relaxGameIcon, 15.dp, this)
		}

		//房间标签
		helper.getViewOrNull<RecyclerView>(R.id.item_live_minute_gift_recycler)?.apply {
			// Labels are loaded before the visibility check, so null or empty tabs still pass
			// through loadLabelString.
			loadLabelString(room.tabs)
			visibility = if (room.tabs.isNullOrEmpty()) GONE else VISIBLE
		}

		//是否有红包
		val ivRedPacket = helper.getView<ImageView>(R.id.iv_red_packet)
		// Only the presence of redpackIcon matters; the icon shown is always the bundled animated
		// asset, never the URL.
		if (!room.redpackIcon.isNullOrEmpty()) {
			ivRedPacket.visibility = View.VISIBLE
			ivRedPacket.loadApng("icon_live_red_packet_list_apng", context)
		} else {
			ivRedPacket.visibility = View.GONE
		}

		//麦上用户头像
		helper.getViewOrNull<RecyclerView>(R.id.item_live_rv_user_head)?.apply {
			// The inner list is set up again on every bind and its models replaced, so a recycled
			// card shows only this room's mic users. An isHorizontalLive card uses the
			// item_room_head_l layout.
			visibility = if (room.inMicUserHeadList.isNotEmpty()) View.VISIBLE else View.GONE
			setup {
				addType<String>(if (isHorizontalLive) R.layout.item_room_head_l else R.layout.item_room_head)
				onBind {
					GlideLoader.loadLiveImage(
						context,
						getModel<String>(),
						findView<ImageView>(R.id.iv_head)
					)
				}
			}.models = room.inMicUserHeadList
		}

		//动态封面
		val coverUrl = room.horizontalDynamicCover?.takeIf { it.isNotEmpty() } ?: ""
		// Rows whose layout has no cover container skip this block. A null or empty cover hides
		// the container and returns before any player is created or reused.
		helper.getViewOrNull<FrameLayout?>(R.id.id_dynamic_cover_container)?.let { container ->
			container.visibility = if (coverUrl.isNotEmpty()) VISIBLE else GONE
			if (coverUrl.isEmpty()) return@let

			// The first bind of a container builds the player and adds it full size. Later binds
			// of the recycled holder reuse child 0 and call setUp with the new URL, so one player
			// serves every room shown in that holder.
			val videoView = if (container.childCount == 0) {
				Log.e("DynamicCoverController", "EntertainSubAdapter position = ${helper.adapterPosition}, 创建并绑定 : $coverUrl")
				getVideoView(container.context, coverUrl, object : JzvdStdRenderingRv.ClickUi {
					override fun onClickStart(curr: JzvdStdRenderingRv) {
						// Other playing videos are released before leaving, the origin is set to
						// HOME_VOICE_LIST, and the room comes from the player's tag. On a reused
						// player this is the room most recently bound, not the one captured when
						// the listener was made.
						releaseAllVideos()
						setCurrOriginInfo(EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0L, ""))
						val curRoom = curr.tag as Room
						LiveVoiceRoomActivity.start(
							container.context,
							curRoom.unRoomId,
							room = curRoom
						)
					}
				}).also {
					container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				}
			} else {
				(container.getChildAt(0) as JzvdStdRenderingRv).apply {
					Log.e("DynamicCoverController", "EntertainSubAdapter position = ${helper.adapterPosition}, 复用 : $coverUrl")
					setUp(coverUrl, "", Jzvd.SCREEN_NORMAL, JZMediaSystem::class.java)
				}
			}
			// Updated on every bind so the click handler above opens the room currently shown.
			videoView.tag = room
			// Row 0, or any row where the current player can play, passes only if headerView
			// allows playback; a passing check only logs here.
			if (canPlayNow(headerView) &&
				(helper.adapterPosition == 0 || Jzvd.CURRENT_JZVD.canPlay())) {
				Log.e("DynamicCoverController", "EntertainSubAdapter 尝试播放 >>> position = ${helper.adapterPosition}, 复用 : $coverUrl")
			}
		}
	}

	// 房间推荐
	private fun bindRoomRecommendItemView(list: MutableList<out Room>, helper: BaseViewHolder) {
		// The recommend strip is set up again on each bind and its models replaced with this
		// entity's roomList.
		helper.getView<RecyclerView>(R.id.id_rv_room_recommend).apply {
			setup{
				addType<Room>(R.layout.item_room_recommend_roomitem)
				onBind {
					val room = getModel<Room>()
					//房间背景
					GlideLoader.loadLiveImage(context, room.coverUrl, findView<ImageView>(R.id.item_live_iv_room_head));
					//房间tag
					GlideLoader.loadLiveImage(context, room.tagUrl, findView<ImageView>(R.id.item_live_minute_price_img))
					//房间热度值
					findView<TextView>(R.id.item_live_iv_room_people).text = NumberFormater.format2(room.hotValue, "E", "W")
					//房间标题
					findView<TextView>(R.id.item_live_iv_room_name).text = room.roomName;
				}

				// getModel returns the bound Room, which is handed to clickListener as a
				// MultiItemEntity; with no listener set the tap does nothing.
				R.id.item_multi_click.onClick { clickListener?.onClick(getModel<MultiItemEntity>()) }

			}.models = list
		}

	}

	/**
	 * Each branch casts the entity to the model its type implies; a mismatched entity throws
	 * ClassCastException. Unregistered types match no branch and their row stays unbound.
	 */
	override fun convert(holder: BaseViewHolder, entity: MultiItemEntity) {
		when (entity.itemType) {
			// Types 10 and 17 share one binder. The flag is true only for 17, so a type 17 room
			// loads coverUrl and uses the item_room_head_l layout, while a type 10 room loads
			// horizontalCoverUrl.
			10 -> {
				val room = entity as Room
				bindRoomItemView(room, holder, room.itemType == 17)
			}
			17 -> {
				val room = entity as Room
				bindRoomItemView(room, holder, room.itemType == 17)
			}
			5 -> {
				val bannerList = entity as HomeBannerList
				bindBannerItemView(bannerList.banners, holder)
			}
			4 -> {
				val bannerList = entity as LiveHotBanner
				bindBannerWebViewItemView(bannerList, holder)
			}
			12 -> {
				val roomRecommendList = entity as HomeRoomRecommendList
				val list = roomRecommendList.roomList
				bindRoomRecommendItemView(list, holder)
			}
			13 -> {
				bindBelovedBannerItemView(holder)
			}
		}
	}

}
