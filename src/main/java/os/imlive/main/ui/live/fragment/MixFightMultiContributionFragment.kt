/*
 * Shows a ranked list of contribution scores for one side of a PK match, with a header view above
 * the rows. The position argument picks the side: 0 shows the self list and any other value the
 * match list. requestData reads the PK ids from LiveLinkerManager and asks the activity-scoped
 * PKViewModel for one page of scores. The page is then either put in place of the rows or added
 * after them. initView and the lazy pkViewModel both dereference fragmentActivity with !!, so they
 * depend on onCreate having stored the activity first.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightScore
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.databinding.FragmentMixFightMultiContributionBinding
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.view.MixFightMultiContributionHeadView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.PKViewModel

class MixFightMultiContributionFragment :
    BaseFragment1<BaseViewModel, FragmentMixFightMultiContributionBinding>() {

    private val unionPKTeamResultModel: UnionPKTeamResultModel?
            by lazy { arguments?.getParcelable("unionPKTeamResultModel") }

    /**
     * Falls back to 0, the self side, when the fragment has no arguments.
     */
    private val position: Int by lazy { arguments?.getInt("position") ?: 0 }

    private var fragmentActivity: FragmentActivity? = null;

    /**
     * Zero-based page index; the request offset is page * limit, so page 2 with limit 10 asks from
     * offset 20.
     */
    private var page: Int = 0
    private val limit: Int = 10

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for PKViewModel
     * gets the same instance.
     */
    private val pkViewModel: PKViewModel by lazy {
        ViewModelProvider(fragmentActivity!!).get(PKViewModel::class.java)
    }

    private var headView: MixFightMultiContributionHeadView? = null;
    private var bindingAdapter: BindingAdapter? = null

    companion object {
        /**
         * The two values are stored under the same keys that the lazy properties read back, so
         * those key strings must stay in step.
         */
        fun newInstance(
            unionPKTeamResultModel: UnionPKTeamResultModel?,
            position: Int = 0
        ): MixFightMultiContributionFragment {
            val fragment = MixFightMultiContributionFragment()
            val bundle = Bundle()
            bundle.putParcelable("unionPKTeamResultModel", unionPKTeamResultModel)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        requestData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        headView = MixFightMultiContributionHeadView(fragmentActivity!!)
        this.bindingAdapter = getMViewBind().rvContribution.linear().divider {
            setDivider(4, true)
            setColor(R.color.transparent)
        }.setup {
            addHeader(headView)
            addType<RoomFightScore>(R.layout.fragment_live_mix_fight_contribution_item)
            onBind {
                // the first three ranks are shown in the header, so list rows start at rank 4
                findView<AppCompatTextView>(2131296670).text = (adapterPosition + 4).toString()
                val score = getModel<RoomFightScore>()
                findView<AppCompatTextView>(R.id.actv_name).text = score.name
                NumberFormater.thousandFormatNumber(
                    score.score,
                    findView<AppCompatTextView>(2131296773)
                )
                GlideLoader.loadWithPlaceholder(
                    fragmentActivity,
                    score.head,
                    findView<ImageView>(2131299159),
                    R.drawable.bg_other
                )
            }
        }
        // Fills the header with an empty list so it renders before any scores arrive.
        headView?.update(emptyList())

        getMViewBind().swipeRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Only moves the page counter; the next requestData call turns it into the offset.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh goes back to page 0, which makes the next result replace the rows
                // instead of adding to them.
                page = 0
                requestData()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fragmentActivity = getActivity()
    }

    /**
     * 获取PK贡献
     */
    private fun requestData() {
        val mode = LiveLinkerManager.getInstance().mode
        val unionRoomMode: UnionRoomMode = LiveUnionManager.getInstance().unionRoomMode
        val unLiveId: Long = FloatingApplication.getInstance().unLiveId
        // The request is skipped when either manager reports mixed-scuffle mode, or when unLiveId
        // is nonzero.
        if (mode.isPKMixScuffle() || unionRoomMode.isPKMixScuffle() || unLiveId != 0L) {
            return
        }
        val pkId: String = LiveLinkerManager.getInstance().pkId ?: ""
        val pkIdV1: Long = LiveLinkerManager.getInstance().pkIdV1
        // Uses the string PK id when present, otherwise the numeric v1 id as text, so "" with 123
        // gives "123".
        val pkIdOld = if (TextUtils.isEmpty(pkId)) pkIdV1.toString() + "" else pkId
        val anchorUid: Long = LiveLinkerManager.getInstance().getAnchorUid()
        pkViewModel.fetchPKContributionList(page * limit, limit, pkIdOld, anchorUid)
            .observe(this) {
                if (it?.succeed() == true) {
                    it.data?.let { model ->
                        val self = model.self
                        val match = model.match
                        // Page 0 replaces the whole row list; any later page adds its rows after
                        // the existing ones.
                        val list = (if (position == 0) self else match)?.map {
                            RoomFightScore(it.user?.avatar, it.user?.name, it.count, it.user?.uid ?: 0)
                        }
                        if (page == 0) {
                            headView?.update(list?.take(3) ?: emptyList())
                            bindingAdapter?.models = list?.drop(3)
                        } else {
                            bindingAdapter?.addModels(list)
                        }
                    }
                } else if (page > 0) {
                    // The failed page is taken back, so the next load-more asks for it again.
                    page -= 1
                }
                getMViewBind().swipeRefreshLayout.finishRefresh()
                getMViewBind().swipeRefreshLayout.finishLoadMore()
            }
    }
}
