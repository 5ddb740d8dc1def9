/*
 * Lists waiting anchors from the view model's call queue and lets the user pick one to call.
 * callQueue loads the list; a non-empty result replaces the models and restarts a one-second timer
 * that bumps every item's waitSecond, so the shown wait time keeps counting up locally. Tapping an
 * item's call button asks belovedConnect for consent, then callSelect opens the calling screen and
 * posts BelovedCloseVo, or reloads the list if the selection fails. The timer is kept in
 * mDisposable and disposed on each restart and in onDestroy.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.CallQueue
import os.imlive.main.databinding.ActivityBelovedMatchAnchorListBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.vm.BelovedVoiceVM

class BelovedMatchAnchorListActivity :
    BaseActivity1<BelovedVoiceVM, ActivityBelovedMatchAnchorListBinding>() {


    /**
     * Holds the running wait-time ticker; null until the first non-empty list arrives.
     */
    var mDisposable:Disposable? = null

    companion object {
        fun start(context: Context) {
            Intent(context, BelovedMatchAnchorListActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 空状态
        initEmptyView()
        mViewBind.backIv.setOnClickListener { finish() }
        mViewBind.refreshIv.setOnClickListener { callQueue() }
        // 主播列表
        mViewBind.recycleView.linear().setup {
            addType<CallQueue>(R.layout.item_beloved_anchor_list_layout)
            onBind {
                val item = getModel<CallQueue>()
                GlideLoader.loadLiveImage(context, item.userHead, findView<ImageView>(R.id.icon_iv))
                findView<TextView>(R.id.anchor_name_tv).text = item.userName
                findView<TextView>(R.id.wait_time_tv).text = String.format(os.imlive.main.kt.getString(R.string.wait_time_format), item.waitSecond)

            }
            // Nothing is requested unless belovedConnect reports acceptance.
            onClick(R.id.call_btn) {
                this@BelovedMatchAnchorListActivity.belovedConnect { isAccept ->
                    if (isAccept) callSelect(getModel<CallQueue>().userId)
                }
            }
        }

        callQueue()
    }


    /**=========================================================================================
     * @desc 查询主播列表
     *=======================================================================================*/
    private fun callQueue() {
        mViewModel.callQueue { list ->
            if (list.isNotEmpty()) {
                mViewBind.recycleView.models = list
                startTime()
                mViewBind.emptyView.visibility = View.GONE
            } else mViewBind.emptyView.visibility = View.VISIBLE
        }
    }

    /**=========================================================================================
     * @desc 选择主播
     *=======================================================================================*/
    private fun callSelect(toUserId: Long) {
        // The trailing lambda runs when selection fails and reloads the queue instead of leaving a
        // stale list.
        mViewModel.callSelect(toUserId, {
            BelovedCallingActivity.start(this, state = 1, callAccept = it)
            //选中后关闭掉当前界面
            EventBus.getDefault().post(BelovedCloseVo())
            finish()

        }) { callQueue() }
    }

    /**=========================================================================================
     * @desc 缺省页
     *=======================================================================================*/
    private fun initEmptyView() {
        mViewBind.emptyView.run {
            setIcon(R.mipmap.icon_default_page_nothing)
            setTips(R.string.no_more_anchor_tips)
            setRefreshVisible(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    private fun startTime() {
        // Disposing first keeps only one ticker alive; otherwise each refresh would add another,
        // and the count would advance several seconds per second.
        mDisposable?.dispose()
        // An initial delay of 0 makes the first tick fire at once, so a waitSecond of 5 from the
        // server shows 6 almost immediately and 7 a second later.
        mDisposable = io.reactivex.Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .subscribe(Consumer {
                // Runs on the main thread because of observeOn; it mutates the models in place and
                // redraws the whole list, since every row's text changes each second.
                mViewBind.recycleView.run {
                    models?.forEach {
                        (it as CallQueue).apply { waitSecond += 1 }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }, Consumer { it.printStackTrace() })
    }

}
