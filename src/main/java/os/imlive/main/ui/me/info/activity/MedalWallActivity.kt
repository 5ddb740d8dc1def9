/*
 * Shows the medal wall for the user id passed in the launching intent. start() stores the id under
 * "tid", initView reads it back, requests the medal wall data and observes the returned LiveData.
 * When a successful response arrives, initRecycle fills a four-column grid with the medal list.
 * The header then shows the avatar, headwear, name and a styled medal count.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.MedalWallParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.UserService
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.MedalWallInfo
import os.imlive.main.databinding.ActivityMedalWallBinding
import os.imlive.main.databinding.ItemMedalWallLayoutBinding
import os.imlive.main.kt.getString
import os.imlive.main.kt.loadNoHolder
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

/**
 * description 勋章墙 我的
 */
class MedalWallActivity : BaseActivity1<BaseVM, ActivityMedalWallBinding>() {

    /**
     * Set from the "tid" extra in initView, and stays 0 when the extra is absent.
     */
    var tid = 0L

    /**
     * Wraps the id in MedalWallParam and then BaseParam, and returns the service's LiveData
     * without observing it; initView does the observing.
     */
    private fun fetchMedalWallInfo(tid: Long): LiveData<BaseResponse<MedalWallInfo>> =
        ServiceFactory.create(UserService::class.java)
            .fetchMedalWallInfo(BaseParam(MedalWallParam(tid)))

    /**
     * Runs once per successful response; a null label list becomes an empty model list, so the
     * grid is cleared rather than left with older items.
     */
    private fun initRecycle(list: List<LabelInfo>?) {
        mViewBind.medalWallRV.grid(4).setup {
            addType<LabelInfo>(R.layout.item_medal_wall_layout)
            //绑定数据
            onBind {
                // Each cell binds its LabelInfo's icon URL into labelIv and its name into labelTv.
                val layoutBinding = getBinding<ItemMedalWallLayoutBinding>()
                GlideLoader.loadLiveImage(
                    this@MedalWallActivity,
                    getModel<LabelInfo>().iconUrl,
                    layoutBinding.labelIv
                )
                layoutBinding.labelTv.text = getModel<LabelInfo>().name
            }
        }.models = list ?: emptyList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        tid = intent.getLongExtra("tid", 0)

        mViewBind.closeIv.setOnClickListener { finish() }

        val info = fetchMedalWallInfo(tid)
        // Observing with the activity as owner ties updates to its lifecycle; failed responses are
        // skipped, leaving the header and grid as they were.
        info.observe(this, { resp ->
            if (resp.succeed()) {
                resp.data.let {
                    initRecycle(it.labelList)

                    //头像
                    GlideLoader.loadLiveImage(this, it.user?.head ?: "", mViewBind.ivHead)
                    //头饰
                    loadNoHolder(mViewBind.ivHeadwear, it.user?.headwearUrl ?: "")
                    //名称
                    mViewBind.userNameTv.text = it.user?.name ?: ""

                    //勋章数
                    val numHint = R.string.has_medal_num.getString().format(it.labelNum)
                    // Both spans run from index 4 to four characters before the end, so the
                    // formatted count text must be at least 8 characters long; for a 12-character
                    // text, characters 4 to 7 get the colour and the 21dp size.
                    val sb = SpannableString(numHint)
                    sb.setSpan(
                        ForegroundColorSpan(Color.parseColor("#F7D08D")),
                        4,
                        sb.length - 4,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    sb.setSpan(
                        AbsoluteSizeSpan(21, true),
                        4,
                        sb.length - 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mViewBind.medalNumTv.text = sb
                }
            }
        })
    }

    /**
     * Ignores mode and darkMode and always makes the status bar immersive for this screen.
     */
    override fun setStatusBar(mode: Int, darkMode: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    companion object {
        /**
         * Writes the id under the same "tid" key that initView reads with getLongExtra.
         */
        fun start(context: Context, tid: Long) {
            val intent = Intent(context, MedalWallActivity::class.java)
            intent.putExtra("tid", tid)
            context.startActivity(intent)
        }
    }
}
