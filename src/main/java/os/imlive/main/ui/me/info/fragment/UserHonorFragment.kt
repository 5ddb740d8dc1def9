/*
 * Shows the honor tab of a user profile: a personal-info grid, a flexbox tag list, a close-ranking
 * entry with three avatars, and a medal wall and a gift wall, each capped at eight items. The
 * fragment fetches nothing by itself; the host calls updatuUserInfo, which fills the info and tag
 * lists, stores the user's uid in tid, and starts both wall requests through UserViewModel. The
 * observers then fill the adapters and count labels, and giftWallRule feeds a tips popup.
 * onViewCreated must run first, because it attaches the layout managers and BRV adapters that the
 * later updates write into.
 */
package os.imlive.main.ui.me.info.fragment

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.GiftWallList
import os.imlive.main.data.model.GiftWallListBean
import os.imlive.main.data.model.MedalWallInfo
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.UserTag
import os.imlive.main.kt.dp
import os.imlive.main.kt.getString
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.setTypefaceDINNormal
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.ui.me.info.activity.GiftWallActivity
import os.imlive.main.ui.me.info.activity.MedalWallActivity
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.me.info.adapter.UserHonorGiftWallAdapter
import os.imlive.main.ui.me.info.adapter.UserHonorMedalWallAdapter
import os.imlive.main.ui.rank.activity.CloseRankActivity
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.UserVoiceView
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.vm.UserViewModel
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * 个人主页个人荣誉
 */
class UserHonorFragment : BaseFragment(), View.OnClickListener {

    /**
     * One row of the two-column personal-info grid, pairing a label string with its formatted
     * value.
     */
    data class PersonalInfoBean(val key: String, val value: String)

    companion object {

        /**
         * Attaches an empty argument bundle; all data arrives later through updatuUserInfo.
         */
        fun newInstance(): UserHonorFragment {
            val args = Bundle()
            val fragment = UserHonorFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_user_honor
    }

    /**
     * Left empty: views are wired in onViewCreated and data comes through updatuUserInfo.
     */
    override fun initVariables(bundle: Bundle?) {
    }

    override fun loadData() {
    }

    override fun initViews(view: View) {
    }

    /** 亲密榜入口 */
    private val clIntimateRanking: ConstraintLayout?
        // Each view lookup reads the fragment's current view on every access, so it returns null
        // while no view exists.
        get() = view?.findViewById<ConstraintLayout?>(R.id.c_intimate_ranking)

    private val medalLayout: View?
        get() = view?.findViewById<View>(R.id.medal_layout)

    /** 勋章墙 */
    private val rvMedalWall: RecyclerView?
        get() = view?.findViewById<RecyclerView?>(R.id.rv_medal_wall)

    /** 礼物墙包含提示 */
    private val tvGiftWallLightedNum: AppCompatTextView?
        get() = view?.findViewById<AppCompatTextView?>(R.id.tv_gift_wall_lighted_num)

    /** 已获取勋章个数 */
    private val medalObtainNumTv: TextView?
        get() = view?.findViewById<TextView?>(R.id.tv_medal_obtain_num)


    /** 礼物墙 */
    private val rvGiftWall: RecyclerView?
        get() = view?.findViewById<RecyclerView?>(R.id.rv_gift_wall)

    private val userInfoLayout: ConstraintLayout?
        get() = view?.findViewById<ConstraintLayout?>(R.id.cl_user_info)

    private val recycleView: RecyclerView?
        get() = view?.findViewById<RecyclerView?>(R.id.recycle_view)

    private val userTagLayout: ConstraintLayout?
        get() = view?.findViewById<ConstraintLayout?>(R.id.cl_user_tag)

    private val personalTagRV: RecyclerView?
        get() = view?.findViewById<RecyclerView?>(R.id.personal_tag_rv)

    private val userVoiceView: UserVoiceView?
        get() = view?.findViewById<UserVoiceView?>(R.id.voice_status_view)

    /**
     * A single adapter instance per fragment; initRvMedalWall attaches it and fetchMedalWallList
     * replaces its list.
     */
    private val userHonorMedalWallAdapter: UserHonorMedalWallAdapter by lazy {
        UserHonorMedalWallAdapter()
    }

    private val userHonorGiftWallAdapter: UserHonorGiftWallAdapter by lazy {
        UserHonorGiftWallAdapter()
    }


    /**
     * Scoped to this fragment, so both wall requests share one view model for the fragment's
     * lifetime.
     */
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Null when the activity is not an AppCompatActivity; the popup, the preview dialog and the
     * layout managers all use it.
     */
    private var host: AppCompatActivity? = null
    private var userInfo: UserInfo? = null

    /**
     * Passed unchanged to fetchGiftWallList; nothing here changes it.
     */
    private var sortType = 1
    /**
     * Filled from the gift-wall response; while it is null or empty, tapping the lighted-count
     * label does nothing.
     */
    private var giftWallRule: String? = ""
    /**
     * Target user id, set from userBase.uid in updatuUserInfo; the wall requests, the medal and
     * gift wall activities and the close-rank intent all read it, so until then they use 0.
     */
    private var tid = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached at attach time so later callbacks can reach the activity without calling
        // requireActivity.
        host = activity as? AppCompatActivity
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_gift_wall_lighted_num -> {
                // No rule text means no popup is built, so the first tap before the gift-wall
                // response arrives is ignored.
                if (giftWallRule.isNullOrEmpty()) {
                    return
                }
                host?.let { h ->
                    if (popupLayerGiftWallHowLight == null) {
                        // Built only on the first tap and reused afterwards; the anchor is looked
                        // up in the activity's hierarchy, and the data-bind callback reads
                        // giftWallRule each time it binds, so a newer rule can appear without
                        // rebuilding.
                        popupLayerGiftWallHowLight = AnyLayer.popup(h.findViewById<View>(R.id.tv_gift_wall_lighted_num))
                            .b0(
                                PopupLayer.Align.Direction.VERTICAL,
                                PopupLayer.Align.Horizontal.ALIGN_RIGHT,
                                PopupLayer.Align.Vertical.BELOW,
                                true
                            )
                            .P(true)
                            .M(R.layout.dialog_gift_wall_tips)
                            .L(object : Layer.AnimatorCreator {
                                override fun createInAnimator(target: View): Animator {
                                    return AnimatorHelper.createTopAlphaInAnim(target)
                                }

                                override fun createOutAnimator(target: View): Animator {
                                    return AnimatorHelper.createTopAlphaOutAnim(target)
                                }

                            }).addDataBindCallback { result ->
                                result.requireViewById<AppCompatTextView>(R.id.tv_contentTitle).text = giftWallRule
                            } as PopupLayer
                    }
                }
                // Each tap toggles the popup: a second tap while it is shown dismisses it.
                popupLayerGiftWallHowLight?.let { popup ->
                    if (popup.isShown) {
                        popup.dismiss()
                    } else {
                        popup.show()
                    }
                }
            }

            R.id.tv_medal_wall -> {
                // Opens with the current tid, so a tap before updatuUserInfo passes 0.
                MedalWallActivity.start(requireContext(), tid)
            }

            R.id.tv_gift_wall -> {
                // Any of these may be null when userInfo or userBase is missing; they are passed
                // on as they are.
                val avatar = userInfo?.userBase?.avatar
                val isGuard = userInfo?.userBase?.headwearUrl
                val name = userInfo?.userBase?.name
                GiftWallActivity.start(requireContext(), tid, avatar, isGuard, name)
            }
        }
    }


    private fun fetchMedalWallList() {
        // Skips the request when the fragment has no manager, for example when it is not attached.
        if (fragmentManager == null) {
            return
        }
        // Observes with the fragment as lifecycle owner, so results stop arriving after it is
        // destroyed; every call adds a new observer.
        userViewModel.fetchMedalWallInfo(tid).observe(this) {
            if (it.succeed()) {
                // A successful response without data hides the whole medal section.
                if (it.data == null) {
                    medalLayout?.visibility = View.GONE
                    return@observe
                }
                val medalWallInfo = it.data as MedalWallInfo
                //渲染勋章墙
                val medalList = medalWallInfo.labelList
                if (medalList != null) {
                    // The grid shows at most eight medals: 4 columns by 2 rows. With 11 medals,
                    // the first 8 are shown.
                    userHonorMedalWallAdapter.setList(if (medalList.size > 8) medalList.subList(0, 8) else medalList)
                }
                //渲染已有勋章个数
                val medalObtainNum = R.string.medel_obtain_number.getString().format(medalWallInfo.labelList?.size ?: 0)
                // The count string formats the full list size, not the shown eight, so 11 medals
                // still print 11.
                val spanText = SpannableString(medalObtainNum)
                // Styles the first five characters with the sans typeface at 13dp; a formatted
                // string shorter than five characters would make setSpan throw.
                spanText.setSpan(TypefaceSpan("sans"), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(AbsoluteSizeSpan(13, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                medalObtainNumTv?.text = spanText

                // Visible only when at least one medal exists; a null list counts as zero.
                medalLayout?.visibility = if (medalWallInfo.labelList?.size ?: 0 > 0) View.VISIBLE else
                    View.GONE

            } else {
                // A failed request hides the section instead of leaving stale content.
                medalLayout?.visibility = View.GONE

            }
        }
    }

    /**
     * Holds the gift-wall tips popup between taps; it is null until the first tap with a non-empty
     * rule.
     */
    private var popupLayerGiftWallHowLight: PopupLayer? = null

    private fun fetchGiftWallList() {
        if (fragmentManager == null) {
            return
        }
        // Same lifecycle and attach rules as the medal request; a failed or null response leaves
        // the views untouched.
        userViewModel.fetchGiftWallList(sortType, tid).observe(this) {
            if (it.succeed()) {
                it.data?.let { giftWallList ->
                    giftWallList.infoList?.let { infoList ->
                        userHonorGiftWallAdapter.setList(if (infoList.size > 8) infoList.subList(0, 8) else infoList)
                    }
                    // Fills the string with lightUpNum and the full infoList size, for example 5
                    // and 12, even though only eight items are shown.
                    val giftWallLightedNumText = (String.format(
                        FloatingApplication.getInstance().resources.getString(R.string.gift_wall_lighted_number),
                        giftWallList.lightUpNum,
                        giftWallList.infoList?.size
                    ))
                    val spanText = SpannableString(giftWallLightedNumText)
                    // Only the first three characters get the sans typeface and the 13dp size.
                    spanText.setSpan(TypefaceSpan("sans"), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanText.setSpan(AbsoluteSizeSpan(13, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvGiftWallLightedNum?.text = spanText
                    // Stored last, so the tips popup gets rule text only once a successful
                    // response has arrived.
                    giftWallRule = giftWallList.rule
                }
            }
        }
    }

    private fun initRvMedalWall() {
        medalObtainNumTv.setTypefaceDINNormal()
        // Four columns, matching the eight-item cap of two full rows.
        rvMedalWall?.layoutManager = GridLayoutManager(host, 4)
        rvMedalWall?.adapter = userHonorMedalWallAdapter
    }

    private fun initRvGiftWall() {
        tvGiftWallLightedNum.setTypefaceDINNormal()
        rvGiftWall?.layoutManager = GridLayoutManager(host, 4)
        // Spacing is 28dp converted to pixels, for a span count of 4 that matches the layout
        // manager.
        rvGiftWall?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(28), 4))
        rvGiftWall?.adapter = userHonorGiftWallAdapter
        // Tapping a gift opens a preview dialog for that item.
        userHonorGiftWallAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as GiftWallListBean
            showGiftWallPreviewDialog(item)
        }
    }

    private fun showGiftWallPreviewDialog(it: GiftWallListBean) {
        // Shows nothing when there is no host activity.
        host?.let { h ->
            h.createBaseDialog(R.layout.dialog_gift_wall_preview, Gravity.CENTER, false) { _ ->
                val result = this
                val tvGiftTitle = result.findViewById<AppCompatTextView>(R.id.tv_gift_title)
                // Null name and tips become empty text, so the dialog never shows leftover layout
                // text.
                tvGiftTitle?.text = if (it.giftName == null) "" else it.giftName
                val tvGiftPrice = result.findViewById<AppCompatTextView>(R.id.tv_gift_price)
                tvGiftPrice?.text = "${it.expensePrice}"
                val tvGiftTips = result.findViewById<AppCompatTextView>(R.id.tv_gift_tips)
                tvGiftTips?.text = it.showTips ?: ""
                val ivGiftCover = result.findViewById<AppCompatImageView>(R.id.iv_gift_cover)
                // Loads with the application context, so the load is not tied to this fragment's
                // lifecycle.
                GlideLoader.loadLiveImage(FloatingApplication.getInstance(), it.giftIcon, ivGiftCover)
                val tvOk = result.findViewById<HTextView>(R.id.tv_ok)
                tvOk?.setOnClickListener {
                    result.dismiss()
                }
            }
        }
    }

    private fun initRecycleView() {
        // A BRV two-column grid; updatePersonalInfo later writes its models through
        // bindingAdapter, so this setup must run first.
        recycleView?.grid(2)?.setup {
            addType<PersonalInfoBean>(R.layout.item_user_info)
            onBind {
                findView<TextView>(R.id.key_tv).text = getModel<PersonalInfoBean>().key
                findView<TextView>(R.id.value_tv).text = getModel<PersonalInfoBean>().value
            }
        }
    }


    private fun initRvCard() {
        // Passes tid as the extra when the entry is tapped, so its value at tap time is what the
        // rank screen gets.
        clIntimateRanking?.setOnClickListener {
            val intent = Intent(context, CloseRankActivity::class.java)
            intent.putExtra("tid", tid)
            startActivity(intent)
        }
    }

    private fun initRvTag() {
        personalTagRV?.run {
            // Tags wrap onto new rows from left to right, stretching to the height of their row.
            this.layoutManager = FlexboxLayoutManager(host).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
            val flexboxLayoutManagerLp = this.layoutParams
            if (flexboxLayoutManagerLp is FlexboxLayoutManager.LayoutParams) {
                flexboxLayoutManagerLp.setFlexGrow(1f)
            }

            // Horizontal and vertical spacing for tags, in dp converted by the project's dp
            // extension.
            this.addItemDecoration(FlowLayoutSpacesDecoration(8.dp(), 12.dp()))

            // Each tag's background comes from its bgColor, parsed by the project's parseColor
            // extension.
            setup {
                addType<UserTag>(R.layout.item_personal_tag)
                onBind {
                    findView<TextView>(R.id.v_label).apply {
                        text = getModel<UserTag>().tagName
                        setBackgroundColor(getModel<UserTag>().bgColor.parseColor("#FEF2F0"))
                    }
                }
            }
        }
    }

    private fun updatePersonalInfo(it: UserInfo) {
        // Builds only the rows that have data, in a fixed order: height, constellation, weight,
        // occupation, guild.
        val personalInfoList = ArrayList<PersonalInfoBean>()
        // Zero height is treated as unset; 170 becomes "170CM".
        if (it.userDetail.height != 0) {
            personalInfoList.add(
                PersonalInfoBean(
                    getString(R.string.height), "${it.userDetail.height}CM"
                )
            )
        }
        // Skips an empty constellation and any value containing the literal in this check.
        if (!TextUtils.isEmpty(it.userDetail.constellation) && !it.userDetail.constellation.contains("未知")) {
            personalInfoList.add(
                PersonalInfoBean(
                    getString(R.string.constellation), it.userDetail.constellation
                )
            )
        }
        if (it.userDetail.weight != 0) {
            personalInfoList.add(
                PersonalInfoBean(
                    getString(R.string.weight), "${it.userDetail.weight}KG"
                )
            )
        }
        if (!TextUtils.isEmpty(it.userDetail.vocation)) {
            personalInfoList.add(
                PersonalInfoBean(
                    getString(R.string.occupation), it.userDetail.vocation
                )
            )
        }
        if (!TextUtils.isEmpty(it.guildName)) {
            personalInfoList.add(
                PersonalInfoBean(
                    getString(R.string.guild_name), it.guildName
                )
            )
        }
        // With no rows, the whole info card is hidden rather than shown empty.
        if (personalInfoList.size == 0) {
            userInfoLayout?.visibility = View.GONE
        } else {
            recycleView?.bindingAdapter?.models = personalInfoList
            userInfoLayout?.visibility = View.VISIBLE
        }
        // Same rule for tags: a null or empty list hides the tag card.
        val flag = it.tagNameList.isNullOrEmpty()
        userTagLayout?.visibility = if (flag) View.GONE else View.VISIBLE
        if (!flag) {
            personalTagRV?.bindingAdapter?.models = it.tagNameList
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops voice playback when the page is no longer in the foreground.
        userVoiceView?.stopPlay()
    }

    fun updatuUserInfo(it: UserInfo) {
        // userInfo is stored even when the method then returns early, so later clicks on the gift
        // wall still see it.
        this.userInfo = it
        // Without a fragment manager nothing is bound and no request starts, so the host must call
        // this again once the fragment is attached.
        if (fragmentManager != null) {
            updatePersonalInfo(it)
        } else {
            return
        }
        it.userBase?.let { userBase ->
            val realParent: Long = userBase.uid
            // tid must be set before both fetches, since each request reads it; with a null
            // userBase, tid and the walls keep their previous values.
            this.tid = realParent
            fetchGiftWallList()
            fetchMedalWallList()
        }
        // Shows the close-ranking entry unless the hide flag is set.
        if (!HideConfigUtil.getInstance().intimateListEntrance) {
            clIntimateRanking?.visibility = View.VISIBLE
            listOf(
                R.id.avatar_one, R.id.avatar_two, R.id.avatar_there
            ).forEachIndexed { index, i ->
                val imageView = clIntimateRanking?.findViewById<AppCompatImageView>(i)?.apply {
                    // Each avatar is reset to the default first, so slots left over from an
                    // earlier user don't keep their old images.
                    setImageResource(R.drawable.ic_default_bg)
                }
                // Loads only the heads that exist: with two heads, the third slot keeps the
                // default image.
                if (index < it.giftReceiveRankTop3Head.size) {
                    ImageLoader.loadCircle(
                        FloatingApplication.getInstance(), it.giftReceiveRankTop3Head[index] as String, imageView,
                        R.drawable.ic_default_bg
                    )
                }
            }

        } else {
            clIntimateRanking?.visibility = View.GONE
        }
        userInfo = it
    }

    /**
     * Present only when hosted by UserInfoActivity, otherwise null and ignored.
     */
    private val viewPagerForScrollView: ViewPagerForScrollView? by lazy {
        (activity as? UserInfoActivity)?.getViewPagerForScrollView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this page's view at position 1 with the activity's pager.
        viewPagerForScrollView?.setObjectForPosition(view, 1)
        tvGiftWallLightedNum?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_medal_wall).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_gift_wall).setOnClickListener(this)
        // Runs after the listeners are set and before any data arrives, so the adapters and layout
        // managers are ready when updatuUserInfo fills them.
        initRvCard()
        initRvMedalWall()
        initRvGiftWall()
        initRecycleView()
        initRvTag()
        userInfo?.let { updatuUserInfo(it) }
    }

}
