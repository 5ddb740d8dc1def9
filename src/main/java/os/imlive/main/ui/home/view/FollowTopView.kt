/*
 * Shows a horizontal strip of pinned follow entries, which are either users (type 1) or union
 * rooms (type 2), plus an add tile, and lets the user open, add or unpin them. update() fetches
 * the pinned list and the limit from AnchorViewModel, appends an add placeholder (type -1) when
 * below the limit, and gives the list to the adapter; onBind then picks each tile's look from its
 * type. Taps open a live room, a profile or the add dialog, whose callback calls update() again,
 * while unpinning edits followTopBeanList in place and notifies the adapter by position. The Edit
 * and Finish buttons flip every bean's edit flag and rebind. The view starts hidden, so callers
 * must call updateVisible(true) and update().
 */
package os.imlive.main.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.FollowTopBean
import os.imlive.main.databinding.ItemFollowTopItemBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.home.dialog.FollowTopAddDialog
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.AnchorViewModel

class FollowTopView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rvFollowTop by lazy { findViewById<RecyclerView>(R.id.rv_follow_top) }

    private val htvEditFollowTop by lazy { findViewById<HTextView>(R.id.htv_edit_follow_top) }

    private val htvFinishFollowTop by lazy { findViewById<HTextView>(R.id.htv_finish_follow_top) }


    /**
     * Only works if the view was inflated with a FragmentActivity context; the cast runs lazily on
     * first use, so another context type fails on the first click or update() rather than in the
     * constructor.
     */
    private val fragmentActivity: FragmentActivity by lazy {
        context as FragmentActivity
    }

    /**
     * Scoped to the activity, so this view shares one AnchorViewModel instance with anything else
     * in the same activity.
     */
    private val anchorViewModel: AnchorViewModel by lazy {
        ViewModelProvider(fragmentActivity)[AnchorViewModel::class.java]
    }

    private var rvFollowTopAdapter: BindingAdapter? = null
    /**
     * Stays 0 until update() succeeds; every placeholder check compares the list size against it.
     */
    private var topNumLimit: Int = 0

    private val followTopBeanList = ArrayList<FollowTopBean>()

    init {
        // Must come before initRV() and initView(), because the lazy findViewById fields need the
        // inflated children.
        View.inflate(context, R.layout.layout_follow_top, this)
        updateVisible(false)
        initRV()
        initView()
    }

    private fun initRV() {
        rvFollowTopAdapter = rvFollowTop?.linear(RecyclerView.HORIZONTAL)
            ?.dividerSpace(6.dp)
            ?.setup {
                addType<FollowTopBean>(R.layout.item_follow_top_item)

                onBind {
                    val binding = getBinding<ItemFollowTopItemBinding>()
                    // five items share the screen width
                    val lp = binding.clParent.layoutParams
                    // Example: on a 1080 px wide screen where 50.dp comes to 150 px, each tile is
                    // (1080 - 150) / 5 = 186 px wide.
                    lp.width = (DensityUtil.getScreenWidth() - 50.dp) / 5
                    binding.clParent.layoutParams = lp

                    val model = getModel<FollowTopBean>()
                    // Only types 1 and 2 are real entries; any other type, including the -1
                    // placeholder, takes the add-tile branch.
                    if (model.type == 1 || model.type == 2) {
                        binding.rivHeadFollowTop.visibility = VISIBLE
                        binding.acivAdd.visibility = GONE
                        binding.actvName.visibility = VISIBLE
                        // prefer the live cover, fall back to the user avatar
                        var roomHead =
                                model.targetInfo?.live?.rectangleCoverAbbrevUrl
                        // Falls back from cover to avatar, and passes an empty string when both
                        // are missing so the placeholder drawable shows.
                        if (roomHead.isNullOrEmpty()) {
                            roomHead = if (model.targetInfo?.userBase?.avatar.isNullOrEmpty()) {
                                ""
                            } else {
                                model.targetInfo?.userBase?.avatar!!
                            }
                        }
                        GlideLoader.loadWithPlaceholder(
                                FloatingApplication.getInstance(),
                                roomHead,
                                binding.rivHeadFollowTop,
                                R.drawable.default_head_icon
                        )
                        if (model.type == 2) {
                            binding.actvName.text = model.targetInfo?.live?.title ?: ""
                        } else {
                            binding.actvName.text = model.targetInfo?.userBase?.name ?: ""
                        }
                        // Both branches set visibility explicitly because recycled item views keep
                        // the state of the previous model.
                        if (model.online) {
                            binding.hllInRoomAnim.visibility = VISIBLE
                            GlideLoader.loadResourceId(
                                    FloatingApplication.getInstance(),
                                    R.drawable.anim_living,
                                    binding.acivInRoomAnim
                            )
                        } else {
                            binding.hllInRoomAnim.visibility = GONE
                        }
                        // The delete icon and shadow appear only while in edit mode.
                        binding.acivDelete.visibility = if (model.edit) VISIBLE else GONE
                        binding.hViewShadow.visibility = if (model.edit) VISIBLE else GONE
                    } else {
                        // the "add" placeholder item
                        binding.actvName.visibility = GONE
                        binding.acivAdd.visibility = VISIBLE
                        binding.rivHeadFollowTop.visibility = INVISIBLE
                        binding.hllInRoomAnim.visibility = GONE
                        binding.acivDelete.visibility = GONE
                        binding.hViewShadow.visibility = GONE
                    }
                }

                // In edit mode, taps on entries do nothing; only the add tile still opens its
                // dialog. Because the elvis operator binds tighter than the comparison, a null id
                // counts as 0 and fails the > 0 check.
                onClick(R.id.cl_parent) {
                    val model = getModel<FollowTopBean>()
                    if (model.type == 1) {
                        if (!model.edit) {
                            // A type 1 entry with a live room enters the room; otherwise it opens
                            // the profile, but only if the uid is positive.
                            if (model.targetInfo?.live?.liveId ?: 0L > 0L) {
                                EnterLiveUtils.enterLivePlay(fragmentActivity, model.targetInfo)
                            } else if (model.targetInfo?.userBase?.uid ?: 0L > 0L) {
                                fragmentActivity.jumpUserInfoActivity(model.targetInfo?.userBase?.uid ?: 0L)
                            }
                        }
                    } else if (model.type == 2) {
                        if (!model.edit) {
                            if (model.targetInfo?.live?.liveId ?: 0L > 0L) {
                                EnterLiveUtils.enterLiveUnion(fragmentActivity, model.targetInfo?.live?.liveId ?: 0L)
                            }
                        }
                    } else {
                        val dialog = FollowTopAddDialog()
                        dialog.setOnAddFollowTopListener(object :
                                FollowTopAddDialog.OnAddFollowTopListener {
                            override fun onAddFollowTop() {
                                // Refetches the whole list after an add instead of inserting
                                // locally, so the placeholder and limit are recomputed.
                                update()
                            }
                        })
                        // show the dialog on the activity that is currently in front
                        var act: android.app.Activity? = FloatingApplication.getInstance().getActivity(MainActivity::class.java)
                        // When LiveLinkerManager's or LiveUnionLinkerManager's mini flag is set,
                        // the dialog goes on that live activity instead of MainActivity.
                        act = when {
                            LiveLinkerManager.instance.mini -> {
                                FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
                            }
                            LiveUnionLinkerManager.instance.mini -> {
                                FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
                            }
                            else -> act
                        }

                        // Falls back to whatever activity getActivity() returns; if that is also
                        // null, the dialog is silently not shown.
                        if (act == null) {
                            act = FloatingApplication.getInstance().getActivity()
                        }
                        if (act != null) {
                            dialog.show((act), FollowTopAddDialog::class.java.simpleName)
                        }
                    }
                }

                onClick(R.id.acivDelete) {
                    val model = getModel<FollowTopBean>()
                    // The server key is the uid for type 1 entries and the live id for all other
                    // types, sent together with the type.
                    anchorViewModel.removeFollowTop(
                            if (model.type == 1) (model.targetInfo?.userBase?.uid ?: 0L) else (model.targetInfo?.live?.liveId ?: 0L),
                            model.type
                    ).observe(fragmentActivity, Observer {
                        if (it.succeed()) {
                            toast("取消置顶成功")
                            // Looks the entry up again, since its position may have changed while
                            // the request was in flight.
                            val index = followTopBeanList.indexOfFirst { bean -> bean === model }
                            if (index >= 0) {
                                followTopBeanList.removeAt(index)
                                rvFollowTopAdapter?.notifyItemRemoved(index)
                            }
                            // re-add the "add" placeholder once there is room again
                            if (followTopBeanList.size < topNumLimit) {
                                val model = followTopBeanList.firstOrNull {
                                    it.type == -1
                                }
                                if (model == null) {
                                    followTopBeanList.add(FollowTopBean(type = -1))
                                    rvFollowTopAdapter?.notifyItemInserted(followTopBeanList.size - 1)
                                }
                            }
                        }
                    })
                }
            }
    }

    private fun initView() {
        // Sets edit on every bean, including the placeholder, which its bind branch ignores, and
        // then rebinds all items.
        htvEditFollowTop?.clickNoRepeat {
            followTopBeanList.forEach {
                it.edit = true
            }
            rvFollowTopAdapter?.notifyDataSetChanged()
            htvEditFollowTop?.visibility = GONE
            htvFinishFollowTop?.visibility = VISIBLE
        }
        htvFinishFollowTop?.clickNoRepeat {
            followTopBeanList.forEach {
                it.edit = false
            }
            rvFollowTopAdapter?.notifyDataSetChanged()
            htvFinishFollowTop?.visibility = GONE
            htvEditFollowTop?.visibility = VISIBLE
        }
    }

    fun update() {
        // Registers an observer on each call; a failed result leaves the current list, limit and
        // buttons unchanged.
        anchorViewModel.fetchFollowTop().observe(fragmentActivity, Observer {
            if (it.succeed()) {
                val model = it.data
                followTopBeanList.clear()
                followTopBeanList.addAll(model?.topList ?: ArrayList())
                topNumLimit = model?.topNumLimit ?: 0

                // With topNumLimit 0, for example when data is null, no placeholder is added, so
                // the strip has no add tile.
                if (followTopBeanList.size < topNumLimit) {
                    followTopBeanList.add(FollowTopBean(type = -1))
                }
                rvFollowTopAdapter?.models = followTopBeanList
                // Always returns to non-edit buttons after a reload, even if edit mode was on
                // before.
                htvFinishFollowTop?.visibility = GONE
                // The placeholder counts toward the size, so one entry plus the add tile (2) shows
                // Edit, while the add tile alone (1) hides it.
                htvEditFollowTop?.visibility = if (followTopBeanList.size > 1) VISIBLE else GONE
            }
        })
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden strip takes no space in the parent layout.
     */
    fun updateVisible(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
    }
}
