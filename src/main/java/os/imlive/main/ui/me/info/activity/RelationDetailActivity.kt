/*
 * Shows the detail of one user relation. The record id comes from the launching intent, and
 * loadData asks UserViewModel for that relation and observes the reply. A successful reply fills
 * the avatar, name, level and heartbeat count views, and a failed one shows the response message
 * as a toast.
 */
package os.imlive.main.ui.me.info.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HRelativeLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.UserRelationDetailBean
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.info.adapter.RelationDetailAdapter
import os.imlive.main.vm.UserViewModel

/**
 * 关系详情
 */
class RelationDetailActivity : BaseActivity() {

    val adapter = RelationDetailAdapter()

    /**
     * Holds the "recordId" intent extra. getLongExtra returns 0 when the extra is absent, so after
     * initVariables this is never null, and a missing extra requests id 0.
     */
    var recordId: Long? = null
    val userViewModel: UserViewModel by viewModels()

    /**
     * Each view is looked up by id on first access, so none of these may be read before the layout
     * from getLayoutID is set.
     */
    private val mLlTitle: RelativeLayout by lazy { findViewById(R.id.ll_title) }
    private val mRlUserDetail: HRelativeLayout by lazy { findViewById(R.id.rl_user) }
    private val mImvHead: RoundImageView by lazy { findViewById(R.id.imv_head) }
    private val mTvName: TextView by lazy { findViewById(R.id.tv_name) }
    private val mLlLevel: LinearLayout by lazy { findViewById(R.id.ll_level) }
    private val mTvLevel: TextView by lazy { findViewById(R.id.tv_level) }
    private val mTvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val mLlCount: LinearLayout by lazy { findViewById(R.id.ll_count) }
    private val mTvCount: TextView by lazy { findViewById(R.id.tv_count) }
    private val mRvLevelDetail: RecyclerView by lazy { findViewById(R.id.rv_level_detail) }


    override fun getLayoutID(): Int {
        return R.layout.activity_relation_detail
    }


    override fun initVariables(bundle: Bundle?) {
        recordId = intent.getLongExtra("recordId", 0)
    }

    override fun initViews() {

    }

    override fun loadData() {
        // Skipped only while recordId is still null, which is the case before initVariables has
        // run.
        recordId?.let { id ->
            userViewModel.fetchRelationDetail(id).observe(this) { resp ->
                if (resp.succeed()) {
                    // The cast assumes that a succeeded response always carries a
                    // UserRelationDetailBean, and a null or different payload throws here.
                    val result = resp.data as UserRelationDetailBean
                    GlideLoader.loadLiveImage(this, result.userHead, mImvHead)
                    mTvName.text = result.userName
                    // The rank gets a prefix, so rank 3 is shown as "Lv.3".
                    mTvLevel.text = "Lv.${result.rank}"
                    mTvCount.text = "${result.heartbeatValue}"
                } else {
                    FloatingApplication.getInstance().showToast(resp.msg)
                }

            }
        }

    }

    /**
     * Both arguments are ignored. The bar always takes global_bg, and a visibility of 0 clears
     * every earlier flag, the light-status-bar flag included.
     */
    override fun setStatusBar(statusColor: Int, lightIcons: Boolean) {
        window.statusBarColor = getColor(R.color.global_bg)
        window.decorView.systemUiVisibility = 0

    }


}
