/*
 * Lets the user choose which interactive gifts are active in the current voice room and save that
 * choice. getList loads the room's list through LiveViewModel, rebuilds selectList from the
 * server's selected gifts and passes all gifts to the single InteractiveGiftListFragment. The
 * fragment reports each toggle back through selectCallback, and updateList sends both id lists to
 * the server and then reloads. The visibility of saveIv doubles as the unsaved-changes flag: a
 * toggle shows it, a successful reload hides it, and both back and close check it first.
 */
package os.imlive.main.ui.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import os.imlive.framework.base.BaseFragmentAdapter
import os.imlive.main.R
import os.imlive.main.data.model.InteractiveGiftBean
import os.imlive.main.databinding.ActivityInteractiveGiftBinding
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.live.fragment.InteractiveGiftListFragment
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM
import os.imlive.main.vm.LiveViewModel

class InteractiveGiftActivity : BaseActivity1<BaseVM, ActivityInteractiveGiftBinding>() {

    private var mLiveViewModel: LiveViewModel? = null

    private var choicePlayFm = InteractiveGiftListFragment.newInstance()

    /**
     * Gift ids to enable; rebuilt from the server's selection on every successful load.
     */
    private var selectList = mutableListOf<Long>()

    /**
     * Gift ids the user switched off; sent together with selectList in updateList.
     */
    private var unSelectList = mutableListOf<Long>()

    private var interactiveGiftBean = InteractiveGiftBean()

    companion object {
        fun startActivity(context: Context?){
            val intent = Intent(context, InteractiveGiftActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Runs function at once when nothing is unsaved. Otherwise the dialog asks whether to save
     * first: confirming only saves and never calls function, so the screen stays open, while
     * cancelling calls function and drops the edits.
     */
    private fun checkUnSave(function: () -> Unit){
        if (mViewBind.saveIv.visibility != View.GONE){
            CommDialog.Builder(this)
                .setContent("您编辑的配置未保存，需要保存后再退出吗？")
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText(getString(R.string.interactive_save))
                .setConfirmClickListener {
                    updateList()
                }
                .setCancelClickListener {
                    function.invoke()
                }
                .build()


        }else{
            function.invoke()
        }
    }

    private fun getList(){
        mLiveViewModel?.getInteractList(LiveVoiceManager.getInstance().getUnRoomId())?.observe(this
        ){ response ->
            if (response.succeed()) {
                // The whole local bean is replaced, so selected flags that selectCallback set
                // earlier give way to the server's state.
                interactiveGiftBean = response.data as InteractiveGiftBean
                selectList.clear()
                unSelectList.clear()
                interactiveGiftBean.selectInteractGift.forEach {
                    it.giftInfo?.let { giftInfo -> selectList.add(giftInfo.gid) }
                }
                choicePlayFm.refreshData(interactiveGiftBean.allInteractGift)
                mViewBind.giftSlTab.i(
                    arrayOf<String>("选择玩法(已选择" + interactiveGiftBean.selectInteractGift.size+ ")")
                )
                // A freshly loaded state counts as saved, so the save button is hidden again.
                mViewBind.saveIv.visibility = View.GONE
            }
            choicePlayFm.mViewBind.refreshLayout.finishRefresh()
        }
    }

    /**
     * After this call gid sits in exactly one of the two lists. The edit is marked unsaved, the
     * flag is copied onto matching entries of both bean lists, and the tab count is updated. For
     * example, with 3 ids selected by the server, turning on gid 7 makes selectList size 4 and the
     * tab shows 4; turning it off again removes 7 and adds it to unSelectList.
     */
    fun selectCallback(gid: Long, selected: Boolean){
        if (selected){
            if (!selectList.contains(gid)){
                selectList.add(gid)
            }
            if (unSelectList.contains(gid)){
                unSelectList.remove(gid)
            }
        }else{
            if (selectList.contains(gid)){
                selectList.remove(gid)
            }
            if (!unSelectList.contains(gid)){
                unSelectList.add(gid)
            }
        }
        mViewBind.saveIv.visibility = View.VISIBLE

        interactiveGiftBean.selectInteractGift.forEach {
            if (it.giftInfo != null && it.giftInfo!!.gid == gid){
                it.selected = selected
            }
        }

        interactiveGiftBean.allInteractGift.forEach {
            if (it.giftInfo != null && it.giftInfo!!.gid == gid){
                it.selected = selected
            }
        }

        mViewBind.giftSlTab.i(
            arrayOf<String>("选择玩法(已选择" + selectList.size + ")")
        )
    }

    /**
     * Whatever the outcome, a toast shows the result and getList reloads; the reload hides the
     * save button only if it succeeds.
     */
    private fun updateList(){
        mLiveViewModel?.updateInteractGiftList(
            LiveVoiceManager.getInstance().getUnRoomId(),
            selectList, unSelectList
        )?.observe(
            this
        ){ response ->
            toast(if (response.succeed()) "玩法已生效" else response.msg)
            getList() // 刷新
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // This must be set before getList runs, because the safe calls make getList and updateList
        // do nothing while it is null.
        mLiveViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)

        val fragments = mutableListOf<Fragment>()
        fragments.add(choicePlayFm)

        choicePlayFm.refresh = OnRefreshListener {
            getList()
        }
        choicePlayFm.selectCallback = {
                gid, selected ->
            selectCallback(gid, selected)
        }

        mViewBind.viewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments)
        mViewBind.giftSlTab.m(
            mViewBind.viewPager,
            arrayOf<String>("选择玩法")
        )
        mViewBind.saveIv.setOnClickListener {
            updateList()
        }

        mViewBind.backImg.setOnClickListener {
            checkUnSave {
                finish()
            }
        }

        getList()
    }

    override fun setStatusBar(ldStatusBarColor: Int, darkFont: Boolean) {
        super.setStatusBar(ldStatusBarColor, darkFont)
        XStatusBarHelper.immersiveStatusBar(this)
    }

    override fun onBackPressed() {
        checkUnSave {
            super.onBackPressed()
        }
    }
}
