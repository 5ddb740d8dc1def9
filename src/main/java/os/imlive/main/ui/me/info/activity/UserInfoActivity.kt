/*
 * Shows the profile page of the user whose uid arrives in the launch intent. The page has a header
 * with avatar, name, ID, location, photo carousel and medal labels, plus follower counts and a
 * pager of dynamic, honor and relation fragments. initViews reads the intent extras, wires the
 * views and the tab pager, and resolves isSelf. onResume then fetches the profile and the
 * home-page effects through UserViewModel, and handleUserInfoResponse stores the profile in
 * userInfo and passes it to the header setters, the honor fragment and judgeFollow. Follow,
 * friend, blacklist and report actions go through RelationViewModel LiveData. Their observers
 * patch userInfo.relation in place and post EventBus events instead of refetching, so userInfo is
 * the shared state every handler reads.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.libpag.PAGView
import os.imlive.framework.utils.DataUtils
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.NiceImageView
import os.imlive.framework.view.shape.widget.HImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.AddFriendBean
import os.imlive.main.data.model.AuspiciousConfig
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.MessageEvent
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.UidSkin
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.UserInfoTag
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.adjustAndReplaceResource
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadPlay
import os.imlive.main.kt.loadUrl
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity
import os.imlive.main.ui.dynamic.fragment.DynamicFragment
import os.imlive.main.ui.dynamic.widget.DynamicFocusRefreshEvent
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.widget.MultiTypeEffectView
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.me.info.dialog.ReportBlackDialog
import os.imlive.main.ui.me.info.fragment.UserHonorFragment
import os.imlive.main.ui.me.info.fragment.UserRelationFragment
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.widget.AppBarStateChangeListener
import os.imlive.main.ui.widget.ChangedNestedScrollView
import os.imlive.main.ui.widget.NobleColorTextView
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.ui.widget.UserVoiceView
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.ui.widget.banner.UserPhotoViewPager
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.MiscViewModel
import os.imlive.main.vm.RelationViewModel
import os.imlive.main.vm.UserViewModel

class UserInfoActivity : BaseActivity() {

    /**
     * Views are resolved lazily by id on first access, so nothing may read them before the content
     * view from getLayoutID is in place. Nullable ones are always dereferenced with ?., while
     * non-null ones throw if the id is missing.
     */
    private val moreImg: AppCompatImageView? by lazy { findViewById(R.id.acivMore) }
    private val infoRefresh: SmartRefreshLayout? by lazy { findViewById(R.id.infoRefresh) }
    private val backImg: AppCompatImageView? by lazy { findViewById(R.id.acivBack) }
    private val bottomOperationLl: LinearLayout? by lazy { findViewById(R.id.bottom_operation_ll) }
    private val selfBottomOperationLl: LinearLayout? by lazy { findViewById(R.id.selfBottomOperationLl) }
    private val photoAlbum: UserPhotoViewPager? by lazy { findViewById(R.id.photoAlbum) }
    private val myPageControlView: LinearLayout? by lazy { findViewById(R.id.myPageControlView) }
    private val userVoiceView: UserVoiceView? by lazy { findViewById(R.id.userVoiceView) }
    private val llFollowIntoPart2: LinearLayout? by lazy { findViewById(R.id.llFollowIntoPart2) }
    private val sdvFollowIntoPart2: SimpleDraweeView? by lazy { findViewById(R.id.sdvFollowIntoPart2) }
    private val contentFl: FrameLayout by lazy { findViewById(R.id.contentFl) }
    private val nameTv: NobleColorTextView? by lazy { findViewById(R.id.nameTv) }
    private val acivCornerLabel: AppCompatImageView? by lazy { findViewById(R.id.acivCornerLabel) }
    private val locationTv: AppCompatTextView? by lazy { findViewById(R.id.locationTv) }
    private val pagViewSouvenirBg: PAGView? by lazy { findViewById(R.id.pagViewSouvenirBg) }
    private val multiTypeEffectView: MultiTypeEffectView? by lazy { findViewById(R.id.multiTypeEffectView) }
    private val viewLine: View? by lazy { findViewById(R.id.viewLine) }
    private val followCountTv: AppCompatTextView? by lazy { findViewById(R.id.followCountTv) }
    private val followCountUnitTv: AppCompatTextView? by lazy { findViewById(R.id.followCountUnitTv) }
    private val fansCountTv: AppCompatTextView? by lazy { findViewById(R.id.tvFansCount) }
    private val fansCountUnitTv: AppCompatTextView? by lazy { findViewById(R.id.tvFansCountUnit) }
    private val aboutTv: AppCompatTextView? by lazy { findViewById(R.id.aboutTv) }
    private val followFm: FrameLayout? by lazy { findViewById(R.id.follow_fm) }
    private val followTv: AppCompatTextView? by lazy { findViewById(R.id.follow_tv) }
    private val inRoomView: ImageView? by lazy { findViewById(R.id.ivInRoom) }
    private val prettyNumberView: PrettyNumberView? by lazy { findViewById(R.id.prettyNumberView) }
    private val rvTableList: RecyclerView? by lazy { findViewById(R.id.rvTableList) }
    private val ivHead: NiceImageView? by lazy { findViewById(R.id.ivHead) }
    private val ivHeadwear: SimpleDraweeView? by lazy { findViewById(R.id.ivHeadwear) }
    private val tvHonor: AppCompatTextView by lazy { findViewById(R.id.tvHonor) }
    private val tvDynamic: AppCompatTextView by lazy { findViewById(R.id.tvDynamic) }
    private val tvRelation: AppCompatTextView by lazy { findViewById(R.id.tvRelation) }
    private val ivHonor: HImageView by lazy { findViewById(R.id.ivHonor) }
    private val ivDynamic: HImageView by lazy { findViewById(R.id.ivDynamic) }
    private val ivRelation: HImageView by lazy { findViewById(R.id.ivRelation) }
    private val tvHonorPlace: AppCompatTextView by lazy { findViewById(R.id.tvHonorPlace) }
    private val tvDynamicPlace: AppCompatTextView by lazy { findViewById(R.id.tvDynamicPlace) }
    private val tvRelationPlace: AppCompatTextView by lazy { findViewById(R.id.tvRelationPlace) }
    private val ivHonorPlace: HImageView by lazy { findViewById(R.id.ivHonorPlace) }
    private val ivDynamicPlace: HImageView by lazy { findViewById(R.id.ivDynamicPlace) }
    private val ivRelationPlace: HImageView by lazy { findViewById(R.id.ivRelationPlace) }
    private val vpHonorDynamic: ViewPagerForScrollView by lazy { findViewById(R.id.vpHonorDynamic) }

    private val nameTvTitle: NobleColorTextView? by lazy { findViewById(R.id.nameTvTitle) }
    private val appBar: AppBarLayout by lazy { findViewById(R.id.appBar) }
    private val collapsingToolbarLayout: CollapsingToolbarLayout by lazy { findViewById(R.id.collapsingToolbarLayout) }
    private val changedNestedScrollView: ChangedNestedScrollView by lazy { findViewById(R.id.detail_other_nsv) }
    private val clHonorDynamicPlace: ConstraintLayout by lazy { findViewById(R.id.clHonorDynamicPlace) }
    private val clHonorDynamic: ConstraintLayout by lazy { findViewById(R.id.clHonorDynamic) }
    private val viewSpaceBottom: View by lazy { findViewById(R.id.viewSpaceBottom) }
    private val svLayoutParams: FrameLayout.LayoutParams by lazy {
        changedNestedScrollView.layoutParams as FrameLayout.LayoutParams
    }
    private val userHeadLayout: FrameLayout by lazy { findViewById(R.id.user_head_layout) }
    private val lineView: View by lazy { findViewById(R.id.lineView) }
    /**
     * Set only in judgeSelf, by comparing the logged-in user's uid with uid. It stays false when
     * no user is logged in, so the page then behaves as a visitor's view.
     */
    private var isSelf: Boolean = false
    /**
     * Target user id from the "uid" extra, 0 when the extra is absent. It can be read from outside
     * but is assigned only in initViews.
     */
    var uid: Long = 0L
        private set
    /**
     * Photo list currently shown in the album. It stays null until the first setPhoto call, and
     * setPhoto compares against it to avoid reloading the carousel when nothing changed.
     */
    private var covers: List<String>? = null
    private var userInfo: UserInfo? = null
    /**
     * Tab requested through the "index" extra. -1 leaves the pager on its default tab 0.
     */
    private var index: Int = -1
    /**
     * Both distances are computed once in onOffsetChanged from the app bar's collapsible range.
     * For example, a range of 400px gives startTransparentSpace 280 and viewTransparentSpace 120.
     */
    private var viewTransparentSpace = 0 //头部背景透明度渐变的距离
    private var startTransparentSpace = 0 //头部背景开始透明度渐变的距离
    private var mAdapter: LabelInfoAdapter? = null
    /**
     * Loaded from assets in initVariables and applied to the fan and follow count views in
     * initHeadHolder.
     */
    private var mTypeface // 本地 .ttf 文件
            : Typeface? = null
    private val userViewModel: UserViewModel by viewModels()
    private val relationViewModel: RelationViewModel by viewModels()
    private val mMiscViewModel: MiscViewModel by viewModels()
    private var commDialog: CommDialog? = null
    /**
     * Set by setExtInfo to true only when another user's profile has a subscribed live or room to
     * enter. setFollowPart2Status never shows the sticky entry while it is false.
     */
    private var isShowFollowInto = false
    /**
     * Current medal labels. The item click handler indexes into this list by adapter position, so
     * it must stay the same list that was handed to mAdapter.
     */
    private var infos: List<LabelInfo> = ArrayList()
    private var reportBlackDialog: ReportBlackDialog? = null
    /**
     * Keeps the floating effect to a single play per activity instance, even though getUserInfo
     * runs on every onResume.
     */
    private var floatEffectShowed = false
    /**
     * From the "fromMessage" extra. When true, the message button closes this page instead of
     * opening a new chat screen.
     */
    private var fromMessage = false
    /**
     * Cleared in initViews when the previous activity is LiveVoiceRoomActivity.
     * userDynamicFragment reads it lazily, so it must be settled before initHonorDynamicTab first
     * touches that fragment.
     */
    private var needReleaseAllVideos = true

    /**
     * The three pager fragments are created on first access. Their order in initHonorDynamicTab
     * gives the tab indices: 0 dynamic, 1 honor, 2 relation.
     */
    private val userHonorFragment by lazy { UserHonorFragment.newInstance() }
    private val userDynamicFragment by lazy {
        // Captures uid and needReleaseAllVideos at creation time, so both must already hold their
        // intent-derived values when the pager is built.
        DynamicFragment.newInstance(uid, isShowPublish = false, needReleaseAllVideos = needReleaseAllVideos)
    }
    private val userRelationFragment by lazy { UserRelationFragment.newInstance() }


    /**
     * Callbacks from the more-menu dialog. Each one first dismisses reportBlackDialog, then either
     * acts at once or asks for confirmation through a single CommDialog created on demand.
     */
    private var blackReportListener: ReportBlackDialog.BlackReportListener = object : ReportBlackDialog.BlackReportListener {
        override fun pullBlackOperation() {
            reportBlackDialog?.dismiss()
            if (commDialog == null) commDialog = CommDialog(this@UserInfoActivity)
            commDialog?.showDialogComm({
                commDialog?.dismiss()
                // The blacklist request returns a LiveData observed with this activity as owner,
                // so the result reaches handleBlacklist only while the activity is alive.
                val black = relationViewModel.black(true, uid)
                black.observe(this@UserInfoActivity, Observer { response ->
                    handleBlacklist(true, response)
                })
                //如果加了对方为好友，加入黑名单后会删除好友
                if (userInfo?.relation != null && userInfo?.relation!!.isFriend) {
                    delFriend()
                }
            }, if (userInfo?.relation != null && userInfo?.relation!!.isFriend) R.string.pull_friend_black_content else R.string.pull_black_content, null, R.string.today_black_content, R.string.pull_black, R.string.comm_cancel)
        }

        override fun cancelBlackOperation() {
            reportBlackDialog?.dismiss()
            if (commDialog == null) {
                commDialog = CommDialog(this@UserInfoActivity)
            }
            commDialog?.showDialogComm({
                commDialog?.dismiss()
                // Removing from the blacklist reuses the same CommDialog. No friend or follow
                // state is touched here.
                val black = relationViewModel.black(false, uid)
                black.observe(this@UserInfoActivity, Observer { response -> handleBlacklist(false, response) })
            }, R.string.cancel_black_content, null, R.string.today_black_content, R.string.cancel_black_content, R.string.comm_cancel)
        }

        override fun reportOperation() {
            reportBlackDialog?.dismiss()
            showProfileReportDialog()
        }

        override fun followOperation() {
            reportBlackDialog?.dismiss()
            addFollow()
        }

        override fun unFollowOperation() {
            reportBlackDialog?.dismiss()
            cancelFollow()
        }

        // isFriend is the current state passed back by the dialog, so true toggles to deletion and
        // false to a friend request.
        override fun friendOperation(isFriend: Boolean) {
            reportBlackDialog?.dismiss()
            if (isFriend) {
                delFriend()
            } else {
                addFriend()
            }
        }
    }

    /**
     * 举报弹窗
     */
    private fun showProfileReportDialog() {
        // Falls back to 0 when the profile has not loaded yet.
        val uid: Long = userInfo?.userBase?.uid ?: 0L
        // Passes the target id and the user report type as key/value pairs to the report screen.
        goReport("tid" to uid, "type" to ReportType.user)
    }

    /**
     * 处理黑名单
     *
     * @param black 拉黑-黑名单
     */
    private fun handleBlacklist(black: Boolean, response: BaseResponse<*>) {
        // On success only the local relation flags change; the follow button label is not
        // recomputed here. The server message is toasted in both the success and the failure case.
        if (response.succeed()) {
            if (userInfo?.relation != null) {
                userInfo?.relation!!.setBlack(black)
            }
            // Blacklisting also clears the local follow flag and posts MessageEvent code 4 with
            // index 0 carrying the uid. That is the same shape followOperationBack posts for an
            // unfollow, so listeners see it as one.
            if (black) {
                if (userInfo?.relation != null) {
                    userInfo?.relation!!.setFollow(false)
                }
                val event = MessageEvent()
                event.messageEventCode = 4
                event.index = 0
                event.messageEventObject = userInfo?.userBase?.uid
                EventBus.getDefault().post(event)
            }
        }
        FloatingApplication.getInstance().showToast(response.msg)
    }

    /**
     * 处理好友操作
     *
     * @param friend 加为好友 False删除好友
     */
    private fun friendOperationBack(response: BaseResponse<AddFriendBean>?, friend: Boolean) {
        // A null response is ignored without feedback, and a failed one only toasts the server
        // message.
        if (response != null) {
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.msg)
                return
            }
            if (friend) {
                // The local friend flag is set only when data.type is 2. Every successful add
                // still shows the server's tips text, whatever the type.
                if (response.data.type == 2) {
                    userInfo?.relation?.setFriend(true)
                }
                FloatingApplication.getInstance().showToast(response.data.tips)
            } else {
                // A deletion is shown as successful with a local string, and the friend flag is
                // cleared locally.
                FloatingApplication.getInstance().showToast(getString(R.string.delfriendsuccess))
                userInfo?.relation?.setFriend(false)
            }
        }
    }

    /**
     * 添加好友
     */
    private fun addFriend() {
        // 添加好友
        val addFriend: LiveData<BaseResponse<AddFriendBean>> = relationViewModel.addFriend(uid)
        // Each call creates a new LiveData and observer, so repeated taps send repeated requests.
        addFriend.observe(this@UserInfoActivity, Observer { response -> friendOperationBack(response, true) })
    }

    /**
     * 删除好友
     */
    private fun delFriend() {
        // 删除好友
        val delFriend: LiveData<BaseResponse<AddFriendBean>> = relationViewModel.delFriend(uid)
        delFriend.observe(this@UserInfoActivity, Observer { response -> friendOperationBack(response, false) })
    }

    /**
     * 添加关注
     */
    private fun addFollow() {
        // 添加关注
        val follow = relationViewModel.follow(true, uid)
        follow.observe(this@UserInfoActivity, Observer { response -> followOperationBack(response, true) })
    }

    /**
     * 取消关注
     */
    private fun cancelFollow() {
        val follow = relationViewModel.follow(false, uid)
        follow.observe(this@UserInfoActivity, Observer { response -> followOperationBack(response, false) })
    }

    /**
     * 关注/取关回执
     */
    private fun followOperationBack(response: BaseResponse<*>, follow: Boolean) {
        // On success the local follow flag is updated, and judgeFollow recomputes the button from
        // it. Two events are then posted: MessageEvent code 4 with index 1 for follow or 0 for
        // unfollow, and a DynamicFocusRefreshEvent carrying uid and the new state.
        if (response.succeed()) {
            val context = FloatingApplication.getInstance()
            context.showToast(if (follow) getString(R.string.user_info_has_follow) else getString(R.string.cancelfollowsuccess))
            if (userInfo?.relation != null) {
                userInfo?.relation?.setFollow(follow)
            }
            judgeFollow()
            val event = MessageEvent()
            event.messageEventCode = 4
            event.index = if (follow) 1 else 0
            event.messageEventObject = userInfo?.userBase?.uid
            EventBus.getDefault().post(event)
            EventBus.getDefault().post(DynamicFocusRefreshEvent(uid, follow))
        } else {
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    private fun freshData() {
        // Pull-to-refresh target. It refetches everything getUserInfo loads.
        getUserInfo()
    }

    /**
     * Starts two independent requests, one for the profile and one for the home-page effects. This
     * runs on every onResume and on refresh, and each call attaches fresh observers to new
     * LiveData instances.
     */
    private fun getUserInfo() {
        val userInfo1: LiveData<BaseResponse<UserInfo>> = userViewModel.fetchUserInfo(uid)
        userInfo1.observe(this@UserInfoActivity, Observer { userInfoResponse -> handleUserInfoResponse(userInfoResponse) })
        val userHomeEffect = userViewModel.userHomeEffect(true, uid)  // 用户主页特效
        userHomeEffect.observe(this@UserInfoActivity, Observer { response ->
            if (!response.succeed() || response.data == null) return@Observer

            // 特效
            if (!floatEffectShowed) {
                // The floating effect is played at most once, and the flag is set even when
                // floatEffect is null.
                response.data.floatEffect?.let {
                    multiTypeEffectView?.play(it)
                }
                floatEffectShowed = true
            }

            // 动态纪念卡片 pag
            val souvenirCard = response.data.souvenirCard
            val pag = souvenirCard?.url
            // Only URLs ending in ".pag" are shown. For example "card.png", an empty string or
            // null hides the card view and stops here.
            if (pag.isNullOrEmpty() || !pag.endsWith(".pag")) {
                pagViewSouvenirBg?.visibility = View.GONE
                return@Observer
            }
            pagViewSouvenirBg?.visibility = View.VISIBLE
            // Once the file has loaded, the souvenir card's dynamicParams are substituted into it
            // before display.
            loadUrl(pagViewSouvenirBg, this, pag, true, loadFileCallback = { file ->
                file?.let {
                    adjustAndReplaceResource(pagViewSouvenirBg, it, response.data.souvenirCard?.dynamicParams)
                }
            })
        })
    }

    private fun handleUserInfoResponse(userInfoResponse: BaseResponse<UserInfo>) {
        // Drops responses that arrive while the activity is finishing or destroyed, so no view or
        // fragment is touched then.
        if (isFinishing || isDestroyed) {
            return
        }
        // The refresh spinner is stopped before branching, so it ends on failure too.
        infoRefresh?.finishRefresh()
        if (userInfoResponse.succeed()) {
            // Replaces the whole cached profile. Later relation edits from follow and friend
            // actions mutate this object.
            userInfo = userInfoResponse.data
            if (userInfo != null) {
                // The honor fragment receives the new profile before the header is updated.
                userHonorFragment.updatuUserInfo(userInfo!!)
            }

            val userBase = userInfo?.userBase
            userBase?.apply {
                // The location comes from userDetail.ipBelong and becomes an empty string when
                // either the detail or the field is null, which setUserBaseInfo treats as "hide
                // location". The age is narrowed with toInt.
                setUserBaseInfo(
                    shortId, liangNum, name, avatar,
                    gender, age.toInt(), levelIcon,
                    if (userInfo?.userDetail == null) "" else userInfo?.userDetail!!.ipBelong
                        ?: "", liangConfig, cornerLabelUrl, nameEffectKey, uidSkin
                )
                setExtInfo()
                setLabelData(this)
            }
            userInfo?.tagNameList ?: emptyList<Any>()

            // 自己的主页时同步全局用户资料
            if (isSelf) {
                FloatingApplication.getInstance().setUserInfo(userInfo)
            }

            val userDetail = userInfo?.userDetail
            // A missing detail or an empty bio shows the default description text.
            if (userDetail == null || TextUtils.isEmpty(userDetail.bio)) {
                aboutTv?.text = getString(R.string.default_describe)
            } else {
                aboutTv?.text = userDetail.bio
            }

            val headwearUrl=userInfo?.userBase?.headwearUrl
            // A non-empty headwear URL moves the collapsed title down to a 59dp top margin. An
            // empty or null URL leaves the margin as it was.
            if (headwearUrl?.length ?:0 >0){
                (nameTvTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(59)
            }
            GlideLoader.loadNiceCircle(this, userInfo?.userBase?.avatar, ivHead)
            GlideLoader.loadWithCrossFade(this, userInfo?.userBase?.headwearUrl, ivHeadwear)

            // Passes the server's cover list, which may be null. setPhoto normalizes it and
            // decides whether the carousel must reload.
            setPhoto(userDetail?.covers)

            // Runs after userInfo is replaced so the follow button reflects the server's relation,
            // including a follow-back state.
            judgeFollow() //关注/回复关注都需要刷新

        } else {
            FloatingApplication.getInstance().showToast(userInfoResponse.msg)
        }
    }

    private fun initCoordinatorLayout() {
        // Swaps the real tab bar for the pinned placeholder once the scroll reaches 20dp above the
        // tab bar's top. With a top of 800px and 20dp = 60px, the swap happens at y >= 740.
        // INVISIBLE keeps the real bar's space, so the layout does not jump.
        changedNestedScrollView.setListener { x, y, oldx, oldy ->
            // 滚动到标签栏附近时显示吸顶的占位标签栏
            if (y >= clHonorDynamic.top - DensityUtil.dp2px(20)) {
                clHonorDynamicPlace.visibility = View.VISIBLE
                clHonorDynamic.visibility = View.INVISIBLE
                setFollowPart2Status(true)
            } else {
                clHonorDynamicPlace.visibility = View.GONE
                clHonorDynamic.visibility = View.VISIBLE
                setFollowPart2Status(false)
            }
            // The divider uses a wider 40dp margin, so it hides before the placeholder bar
            // appears.
            if (y >= clHonorDynamic.top - DensityUtil.dp2px(40)) {
                lineView.visibility = View.INVISIBLE
            } else {
                lineView.visibility = View.VISIBLE
            }

        }

        // Pull-to-refresh is enabled only when the app bar is fully expanded, so a refresh gesture
        // cannot start while the header is collapsing or collapsed.
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State, verticalOffset: Int) {
                when (state) {
                    AppBarStateChangeListener.State.EXPANDED -> {
                        //展开
                        infoRefresh?.isEnabled = true
                        nameTvTitle?.visibility = View.GONE
                        myPageControlView?.visibility = View.VISIBLE
                    }
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        //折叠
                        infoRefresh?.isEnabled = false
                        nameTvTitle?.visibility = View.VISIBLE
                        myPageControlView?.visibility = View.GONE
                    }
                    else -> {
                        //中间状态
                        infoRefresh?.isEnabled = false
                        nameTvTitle?.visibility = View.GONE
                        myPageControlView?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onOffsetChanged(verticalOffset: Int) {
                // 0 is the "not yet computed" marker, and the app bar must be measured by the time
                // the first offset arrives. Example: range 400 gives start 280 and span 120; an
                // offset of -340 gives alpha 1 - 60/120 = 0.5, and -400 gives 0.
                if (startTransparentSpace == 0) { //切记只能记录一次
                    val space = (appBar.height - collapsingToolbarLayout.minimumHeight)
                    startTransparentSpace = (space * 0.7).toInt()
                    viewTransparentSpace = space - startTransparentSpace
                }
                if (Math.abs(verticalOffset) >= startTransparentSpace) { //开始渐变
                    userHeadLayout.alpha = 1 - (Math.abs(verticalOffset) - startTransparentSpace).toFloat() / viewTransparentSpace
                } else {
                    userHeadLayout.alpha = 1.0f
                }
            }

        })
    }

    private fun initHeadHolder() {
        // Tapping a photo opens the album list only when covers is non-empty. It passes the user
        // name, the tapped URL (cast to String) and the full list.
        photoAlbum?.setOnBannerListener { url: Any ->
            if (covers != null && covers!!.size > 0) {
                val intent = Intent(this@UserInfoActivity, AlbumListActivity::class.java)
                val name = userInfo?.userBase?.name
                intent.putExtra("name", name)
                intent.putExtra("url", url as String)
                intent.putExtra("list", covers as Serializable?)
                startActivity(intent)
            }
        }
        //粉丝数字体
        fansCountTv?.typeface = mTypeface
        fansCountUnitTv?.typeface = mTypeface

        //关注数字体
        followCountTv?.typeface = mTypeface
    }

    private fun initHonorDynamicTab() {
        // A limit of 3 keeps all three fragments alive when switching tabs, so they are not
        // recreated.
        vpHonorDynamic.offscreenPageLimit = 3
        vpHonorDynamic.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Calls resetHeight with the new page index and then restyles the tab bars for
                // that page.
                vpHonorDynamic.resetHeight(position)
                setCurrentTab(position, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The list order fixes the indices used by setCurrentTab and the click handler: 0 dynamic,
        // 1 honor, 2 relation.
        val honorDynamicList: List<Fragment> = listOf(userDynamicFragment, userHonorFragment, userRelationFragment)
        val fragmentAdapter = PropsTabAdapter(supportFragmentManager, honorDynamicList)
        vpHonorDynamic.adapter = fragmentAdapter
        // Starts on the dynamic tab. initViews may then switch to the requested index.
        vpHonorDynamic.resetHeight(0)
        setCurrentTab(0, true)
    }

    private fun setLabelData(userBase: UserBase) {
        // A null medal list keeps the labels already shown rather than clearing them.
        if (userBase.medalLables != null) {
            infos = userBase.medalLables
            mAdapter?.setList(infos)
        }
    }

    private fun initLabelView() {
        // A click compares the clicked label's iconUrl against the VIP, rich, platform and glamour
        // label URLs in that order, and the first match decides the destination. A URL matching
        // none of them does nothing.
        mAdapter = run {
            LabelInfoAdapter(this)
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val url = infos[position].iconUrl
                when (url) {
                    userInfo?.userBase?.vipLabel?.iconUrl -> {
                        //跳转vip页
                        startActivity(Intent(this@UserInfoActivity, VipActivity::class.java))
                    }
                    userInfo?.userBase?.richLabel?.iconUrl -> {
                        // The three web labels open level pages 1, 2 and 3 from
                        // UrlConfig.getLevel.
                        startActivity(NoTitleWebViewActivity.newIntent(this@UserInfoActivity, UrlConfig.getLevel(1)))
                    }
                    userInfo?.userBase?.platformLabel?.iconUrl -> {
                        startActivity(NoTitleWebViewActivity.newIntent(this@UserInfoActivity, UrlConfig.getLevel(2)))
                    }
                    userInfo?.userBase?.glamourLabel?.iconUrl -> {
                        startActivity(NoTitleWebViewActivity.newIntent(this@UserInfoActivity, UrlConfig.getLevel(3)))
                    }
                    else -> {} // 不处理
                }
            }
        }
        // At this point infos is still the initial empty list, so the adapter starts empty until
        // setLabelData fills it.
        mAdapter?.addData(infos)
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        rvTableList?.layoutManager = flexboxLayoutManager
        // FlexboxLayoutManager wraps labels onto new lines, and the decoration adds 0 and 4dp
        // spacing.
        rvTableList?.addItemDecoration(FlowLayoutSpacesDecoration(0, 4.dp))
        rvTableList?.adapter = mAdapter
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Loads the bundled .ttf from assets into mTypeface, which initHeadHolder applies to the
        // count views.
        mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
    }

    /**
     * 设置基本信息
     */
    private fun setUserBaseInfo(shortId: Long?, liangNum: Long?, nickName: String?, avatar: String?, gender: String?, age: Int?, levelIcon: String?, location: String, nuobi: AuspiciousConfig?, cornerLabelUrl: String?, nameEffectKey: String?, uidSkin: UidSkin?) {
        // Null ID numbers are passed as 0.
        prettyNumberView?.setIdInfo(uidSkin, liangNum ?: 0L, nuobi, shortId ?: 0L)
        nameTv?.text = nickName ?: ""
        nameTv?.setGradientColorsByKey(nameEffectKey)
        nameTv?.startRainbowAnimation()
        //角标
        if (!TextUtils.isEmpty(cornerLabelUrl)) {
            acivCornerLabel?.visibility = View.VISIBLE
            GlideLoader.loadCenterCropResized(this, cornerLabelUrl, 15.dp, acivCornerLabel)
        } else {
            acivCornerLabel?.visibility = View.GONE
        }
        //title昵称
        nameTvTitle?.text = nickName ?: ""
        nameTvTitle?.setGradientColorsByKey(nameEffectKey)
        nameTvTitle?.startRainbowAnimation()

        gender == "female"
        // An empty location hides both the location text and its separator line.
        if (!TextUtils.isEmpty(location)) {
            locationTv?.visibility = View.VISIBLE
            viewLine?.visibility = View.VISIBLE
            locationTv?.text = location
        } else {
            locationTv?.visibility = View.GONE
            viewLine?.visibility = View.GONE
        }
    }

    /**
     * 设置 性别，年龄，星座，职业 等信息
     */
    private fun setUserInfoTag(userBase: UserBase) {
        // Builds a list of profile tags, each typed by an int: 0 gender icon, 1 age, 2
        // constellation, 3 vocation, 4 height, 5 weight, 6 guild. Unknown gender, zero age, and
        // empty or zero detail fields are skipped.
        val tagNameList: MutableList<UserInfoTag> = mutableListOf()
        val sexRes = when (userBase.gender) {
            "male" -> {
                R.drawable.icon_male_small
            }
            "female" -> {
                R.drawable.icon_female_small
            }
            else -> 0
        }

        if (sexRes != 0) {
            tagNameList.add(UserInfoTag("", 0, sexRes))
        }

        if (userBase.age > 0) {
            // For example, age 25 becomes "25岁".
            tagNameList.add(UserInfoTag("${userBase.age}岁", 1))
        }

        if (userInfo?.userDetail?.constellation != null && userInfo?.userDetail?.constellation!!.isNotEmpty()) {
            // DataUtils supplies the text placed before the constellation name, joined with a
            // space.
            val cityName = DataUtils.getConstellationPrefix(userInfo?.userDetail?.constellation)
            tagNameList.add(UserInfoTag(cityName + " " + userInfo?.userDetail?.constellation, 2))
        }

        if (userInfo?.userDetail?.vocation != null && userInfo?.userDetail?.vocation?.isNotEmpty() == true) {
            tagNameList.add(UserInfoTag("${userInfo?.userDetail?.vocation.toString()}", 3))
        }

        // A null height counts as 0 and is skipped. Height 170 becomes "身高170cm", and weight
        // follows the same pattern in kg.
        if (userInfo?.userDetail?.height ?: 0 > 0) {
            tagNameList.add(UserInfoTag("身高${userInfo?.userDetail?.height}cm", 4))
        }

        if (userInfo?.userDetail?.weight ?: 0 > 0) {
            tagNameList.add(UserInfoTag("体重${userInfo?.userDetail?.weight}kg", 5))
        }
        val isHasGuildName = userInfo?.guildName != null && userInfo?.guildName?.isNotEmpty() == true
        if (isHasGuildName) {
            tagNameList.add(UserInfoTag(userInfo?.guildName.toString(), 6, R.drawable.icon_guild_info))
        }
    }

    private fun judgeSelf() {
        // With no logged-in user this returns before isSelf or the more icon are set, and no visit
        // is recorded.
        val user = UserManager.getInstance().user ?: return
        isSelf = user.uid == uid
        moreImg?.setImageResource(if (isSelf) R.drawable.ic_me_user_setting else R.drawable.ic_user_right_menu)
        // A visit is recorded only when viewing someone else.
        if (!isSelf) {
            visitRecord()
        }
    }

    /**
     * 我关注的 && 他关注的
     */
    private fun jumpToContact(position: Int) {
        // Position 0 opens the follow list and 1 the fan list, as chosen in onViewClicked.
        val intent = Intent(this, FanFollowListActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("position", position)
        intent.putExtra("isSelf", isSelf)
        startActivity(intent)
    }

    //###################################关注#######################################
    private fun judgeFollow() {
        // On another user's page the label is chosen as follows: followed and fan gives friend,
        // followed only gives has_follow, fan only gives fan, and neither gives follow.
        if (!isSelf) {
            bottomOperationLl?.visibility = View.VISIBLE
            //非自己主页 显示关注操作
            followFm?.visibility = View.VISIBLE
            //关注
            var resId = R.string.user_info_follow
            // When relation is null the text view keeps its existing text, but the selected state
            // and icon below are still computed from the default follow label.
            if (userInfo?.relation != null) {
                if (userInfo?.relation?.follow() == true) {
                    //已关注
                    if (userInfo?.relation != null && userInfo?.relation?.fan() == true) {
                        resId = R.string.user_info_friend
                    } else {
                        resId = R.string.user_info_has_follow
                    }
                } else {
                    //未关注 （1）被关注状态  （2）非关注状态
                    if (userInfo?.relation != null && userInfo?.relation?.fan() == true) {
                        //被对方关注  未关注
                        resId = R.string.user_info_fan
                    } else {
                        //未关注
                        resId = R.string.user_info_follow
                    }
                }
                followTv?.setText(resId)
            }
            // Only the plain follow state is drawn selected and gets the follow icon; every other
            // state clears the compound drawable.
            followFm?.setSelected(R.string.user_info_follow == resId)
            if (R.string.user_info_follow == resId) {
                followTv.setCompoundDrawable(R.drawable.ic_followed_btn)
            } else {
                followTv.setCompoundDrawable()
            }
        } else {
            // On one's own page the follow button is hidden and the self-only bottom actions are
            // shown.
            followFm?.visibility = View.GONE
            selfBottomOperationLl?.visibility = View.VISIBLE
        }

        viewSpaceBottom.visibility = View.VISIBLE
    }

    //###############################关注 end#######################################

    /**
     * 进入查看记录
     */
    private fun visitRecord() {
        // Fire-and-forget visit log; the result is read but not acted on.
        val visitRecord = userViewModel.visitRecord(uid)
        visitRecord.observe(this@UserInfoActivity, Observer { response ->
            response.succeed()
        })
    }

    override fun initViews() {
        // Reads the launch extras written by start: uid defaults to 0, index to -1 and fromMessage
        // to false.
        uid = intent.getLongExtra("uid", 0L)
        index = intent.getIntExtra("index", -1)
        // When opened from a voice room, the dynamic fragment is told not to release all videos.
        val activity = FloatingApplication.getInstance().findPreviousActivity(UserInfoActivity::class.java)
        if (activity is LiveVoiceRoomActivity) {
            needReleaseAllVideos = false
        }
        fromMessage = intent.getBooleanExtra("fromMessage",false)

        // Order matters here. The label adapter must exist before any setLabelData, and isSelf
        // must be resolved before the first profile response reaches judgeFollow and setExtInfo.
        // The pager is built only after needReleaseAllVideos is final, and the requested tab then
        // overrides the default tab 0.
        infoRefresh?.setOnRefreshListener { refreshLayout -> freshData() }
        initLabelView()
        initHeadHolder()
        judgeSelf()
        initCoordinatorLayout()
        initHonorDynamicTab()
        if (index != -1) {
            setCurrentTab(index, true)
        }
    }

    override fun loadData() {

    }

    /**
     * Ignores the requested color and makes the status bar immersive instead.
     */
    override fun setStatusBar(color: Int, lightColor: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    override fun onDestroy() {
        // Stops the album's auto-scroll. The try keeps an exception there from skipping
        // super.onDestroy.
        try {
            photoAlbum?.stopCountDown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_user_info_tab
    }

    /**
     * 设置相册
     */
    private fun setPhoto(covers: List<String>?) {
        // A null or empty server list becomes an empty list and is written back into
        // userDetail.covers. This way a locally cached cover deleted on the server does not
        // survive.
        val localCovers = if (covers.isNullOrEmpty()) ArrayList() else covers//防止本地有值, 服务端删除该值
        val detail = userInfo?.userDetail
        detail?.covers = localCovers//更新本地缓存
        // The first call always loads the carousel and starts auto-scrolling every 6000ms.
        if (this.covers == null) {
            this.covers = localCovers
            photoAlbum?.stopCountDown()
            photoAlbum?.setImageList(this.covers, myPageControlView)
            photoAlbum?.start(6000)
        } else {
            // 为防止重复加载，只有数据发生改变时，再更新视图
            var isChanged = this.covers?.size != localCovers.size
            if (!isChanged) {
                for (i in this.covers!!.indices) {
                    if (this.covers!![i] != localCovers[i]) {
                        isChanged = true
                    }
                }
            }
            if (isChanged) {
                // Copies into a new ArrayList, so the cached covers are separate from the list the
                // server response owns.
                this.covers = ArrayList()
                (this.covers as ArrayList<String>).addAll(localCovers)
                photoAlbum?.stopCountDown()
                photoAlbum?.setImageList(this.covers, myPageControlView)
                photoAlbum?.start(6000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Voice playback stops whenever the page leaves the foreground.
        userVoiceView?.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches the profile and effects, which also serves as the initial load
        // since loadData does nothing.
        getUserInfo()
    }

    fun getViewPagerForScrollView(): ViewPagerForScrollView? {
        // Returns null once the activity is finishing or destroyed, so callers must handle null.
        if (isDestroyed || isFinishing) return null
        return vpHonorDynamic
    }

    @OnClick(R.id.follow_fm, R.id.tv_mgs, R.id.edit_info, R.id.acivMore, R.id.tvFansCount, R.id.tvFansCountUnit,
        R.id.tvFans, R.id.followCountTv, R.id.followCountUnitTv, R.id.tvFollow, R.id.tvHonor,
        R.id.ivHonor, R.id.tvDynamic, R.id.ivDynamic, R.id.tvRelation, R.id.ivRelation,
        R.id.llFollowIntoPart2, R.id.ivInRoom,
        R.id.tvHonorPlace, R.id.ivHonorPlace, R.id.tvDynamicPlace, R.id.ivDynamicPlace, R.id.tvRelationPlace,
        R.id.ivRelationPlace, R.id.acivBack, R.id.civReleaseDynamic)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.acivBack -> finish()
            R.id.tv_mgs -> {
                // Ignored until the profile has loaded. When the page was opened from a chat, this
                // returns to that chat instead of stacking a new one.
                val data = userInfo ?: return
                if (fromMessage) {
                    finish()
                    return
                }
                val userBase = data.userBase
                val user = ChatUser()
                if (userBase != null) {
                    user.id = userBase.uid
                    user.name = userBase.name
                    user.avatar = userBase.avatar
                    user.gender = userBase.gender
                    if (userBase.headwearUrl != null) {
                        user.headwearUrl = userBase.headwearUrl
                    }
                    user.vipLevel = userBase.vipLevel
                    user.age = userBase.age
                }
                // The chat screen receives the current local follow flag, which may include
                // unsynced follow changes made on this page.
                user.isFollow = userInfo?.relation?.follow() == true
                startActivity(ChatNewActivity.newIntent(this, user, true))
            }
            R.id.edit_info -> {
                val intent = Intent(this, UserInfoEditActivity::class.java)
                intent.putExtra("userInfo", userInfo)
                startActivity(intent)
            }
            R.id.acivMore -> {
                // Needs the loaded profile. The owner goes to the edit screen, and a visitor needs
                // relation data before the more dialog can open.
                val data = userInfo ?: return

                if (isSelf) {
                    val intent = Intent(this, UserInfoEditActivity::class.java)
                    intent.putExtra("userInfo", userInfo)
                    startActivity(intent)
                } else {
                    val relation = data.relation ?: return

                    // The dialog is created once and reused. Each time it opens it gets the
                    // current follow, black, friend and fan flags.
                    if (reportBlackDialog == null) {
                        //普通用户 添加黑名单
                        reportBlackDialog = ReportBlackDialog(this@UserInfoActivity, blackReportListener)
                    }
                    reportBlackDialog?.showDialogComm(
                        relation.follow(),
                        relation.black(),
                        relation.isFriend,
                        relation.fan()
                    )
                }
            }
            R.id.civReleaseDynamic -> {
                PublishDynamicActivity.startForResult(this)
            }
            // Fans open list position 1 and follows position 0.
            R.id.tvFansCount, R.id.tvFansCountUnit, R.id.tvFans -> jumpToContact(1)

            R.id.followCountTv, R.id.followCountUnitTv, R.id.tvFollow -> jumpToContact(0)

            R.id.follow_fm -> {
                if (userInfo == null) {
                    return
                }

                // The action is picked by matching the button text against the labels judgeFollow
                // sets: follow or fan triggers follow, has_follow or friend triggers unfollow. Any
                // other text does nothing.
                val text = followTv?.text
                if (text == getString(R.string.user_info_follow) || text == getString(R.string.user_info_fan)) {
                    addFollow()
                    return
                }

                if (text == getString(R.string.user_info_has_follow) || text == getString(R.string.user_info_friend)) {
                    cancelFollow()
                    return
                }

            }

            // A subscribed live takes priority over a voice room. The entry origin is recorded
            // before entering either one.
            R.id.llFollowIntoPart2, R.id.ivInRoom -> {
                userInfo ?: return

                if (userInfo?.subScribeLiveInfo != null) {
                    setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, userInfo?.userBase?.uid ?: 0L))
                    // Type 2 enters by liveId through enterLiveUnion, and any other type by uuid
                    // through enterLivePlay, each falling back to 0.
                    if (userInfo?.subScribeLiveInfo?.type == 2) {
                        EnterLiveUtils.enterLiveUnion(this@UserInfoActivity, userInfo?.subScribeLiveInfo?.liveId ?: 0L)
                    } else {
                        EnterLiveUtils.enterLivePlay(this@UserInfoActivity, this, userInfo?.subScribeLiveInfo?.uuid ?: 0L)
                    }
                    return
                }

                if (userInfo?.subScribeRoomInfo != null) {
                    setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, userInfo?.userBase?.uid ?: 0L))
                    LiveVoiceRoomActivity.start(this@UserInfoActivity, userInfo?.subScribeRoomInfo?.unRoomId ?: 0L)
                }
            }

            // Real and placeholder tab items map to the same indices: honor 1, dynamic 0, relation
            // 2.
            R.id.tvHonor, R.id.ivHonor,R.id.tvHonorPlace, R.id.ivHonorPlace -> setCurrentTab(1,true)
            R.id.tvDynamic, R.id.ivDynamic,R.id.tvDynamicPlace, R.id.ivDynamicPlace -> setCurrentTab(0,true)
            R.id.tvRelation, R.id.ivRelation,R.id.tvRelationPlace, R.id.ivRelationPlace -> setCurrentTab(2,true)

        }
    }

    /**
     * 设置已关注用户是否在线播放模块是否展示
     */
    private fun setFollowPart2Status(show: Boolean) {
        // Hidden whenever there is nothing to enter or the pinned state is off.
        if (!isShowFollowInto || !show) {
            llFollowIntoPart2?.visibility = View.GONE
            return
        }

        // Returns when already visible, so the animation is not restarted on every scroll event
        // past the threshold.
        if (llFollowIntoPart2 != null && llFollowIntoPart2?.visibility == View.VISIBLE) return

        llFollowIntoPart2?.visibility = View.VISIBLE
        loadPlay(sdvFollowIntoPart2)
    }

    private fun setExtInfo() {
        // Each count is split into a number view and a unit view by NumberFormater, with a null
        // count shown as 0.
        NumberFormater.countFormat(userInfo?.fansCount ?: 0L, fansCountTv, fansCountUnitTv)
        NumberFormater.countFormat(userInfo?.followCount ?: 0L, followCountTv, followCountUnitTv)
        // 关注的直播
        when {
            userInfo == null || userInfo?.userBase == null -> {
                inRoomView?.visibility = View.GONE
                isShowFollowInto = false
            }
            !userInfo?.userBase?.isSubscribe!! ||
                    (userInfo?.subScribeLiveInfo == null && userInfo?.subScribeRoomInfo == null) -> {
                inRoomView?.visibility = View.GONE
                isShowFollowInto = false
            }
            isSelf -> {
                // 自己的主页不展示
                inRoomView?.visibility = View.GONE
                isShowFollowInto = false
            }
            else -> {
                // 当前正在播放直播
                if (inRoomView?.visibility != View.VISIBLE) {
                    inRoomView?.visibility = View.VISIBLE
                    GlideLoader.loadResourceWebpCenterCropById(this, inRoomView, R.mipmap.follow_enter_room_anim)
                }
                isShowFollowInto = true
            }
        }

        // The voice view is shown only when a voice URL exists, and then gets the URL and the
        // duration from userDetail.
        val voiceUrl = userInfo?.userDetail?.getVoiceUrl()
        val isVoiceEmpty = voiceUrl.isNullOrEmpty()
        userVoiceView?.visibility = if (isVoiceEmpty) View.GONE else View.VISIBLE
        if (isVoiceEmpty) return

        userInfo?.userDetail?.run {
            userVoiceView?.setVoiceData(voiceUrl, voiceDuration)
        }
    }

    /**
     * Styles a real tab and its placeholder twin identically, so swapping them while scrolling
     * shows no visual change. Selected tabs are bold, 18sp with an indicator; unselected ones are
     * regular, 16sp with the indicator INVISIBLE.
     */
    private fun updateTabState(
        tabText: AppCompatTextView,
        placeTabText: AppCompatTextView,
        tabIndicator: View,
        placeTabIndicator: View,
        selected: Boolean
    ) {
        if (selected) {
            val typeface = Typeface.DEFAULT_BOLD
            tabText.setTypeface(typeface)
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            tabText.setTextColor(ContextCompat.getColor(this, R.color.color_8b7256))
            placeTabText.setTypeface(typeface)
            placeTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            placeTabText.setTextColor(ContextCompat.getColor(this, R.color.color_8b7256))
            tabIndicator.visibility = View.VISIBLE
            placeTabIndicator.visibility = View.VISIBLE
            return
        }
        val typeface = Typeface.DEFAULT
        tabText.setTypeface(typeface)
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        tabText.setTextColor(ContextCompat.getColor(this, R.color.color_4b4b4b))
        placeTabText.setTypeface(typeface)
        placeTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        placeTabText.setTextColor(ContextCompat.getColor(this, R.color.color_4b4b4b))
        tabIndicator.visibility = View.INVISIBLE
        placeTabIndicator.visibility = View.INVISIBLE
    }

    private fun setCurrentTab(index: Int, useSmoothScroll: Boolean) {
        // Setting currentItem to a different page also fires onPageSelected, which runs this
        // method again with the same index.
        if (useSmoothScroll) {
            vpHonorDynamic.currentItem = index
        }
        // Exactly one of the three tabs is styled as selected. An index outside 0 to 2 leaves all
        // three unselected.
        updateTabState(tvDynamic, tvDynamicPlace, ivDynamic, ivDynamicPlace, index == 0)
        updateTabState(tvHonor, tvHonorPlace, ivHonor, ivHonorPlace, index == 1)
        updateTabState(tvRelation, tvRelationPlace, ivRelation, ivRelationPlace, index == 2)
    }

    /**
     * start writes the "uid", "index" and "fromMessage" extras that initViews reads; the default
     * index -1 keeps the dynamic tab.
     */
    companion object {
        /**
         * index:  0 - 动态  1 - 荣耀  2 - 关系
         */
        @JvmStatic
        fun start(context: Context, uid: Long, index: Int = -1,fromMessage:Boolean=false) {
            val intent = Intent(context, UserInfoActivity::class.java).apply {
                putExtra("uid", uid)
                putExtra("index", index)
                putExtra("fromMessage", fromMessage)
            }
            context.startActivity(intent)
        }
    }
}
