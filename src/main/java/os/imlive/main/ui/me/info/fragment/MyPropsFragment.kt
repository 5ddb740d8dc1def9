/*
 * Lists the user's props in a two-column grid and lets them pick one to put on or take off with a
 * single button. onViewCreated wires the button and item clicks, then requestData starts observing
 * userViewModel.propsList. Each emission replaces the local list, picks the highlighted row
 * through getSelectPosition and switches between the grid and the empty view. The fields
 * selectPosition, id and type are shared by the item click handler, getSelectPosition and the
 * button. A successful status change reloads the list and refetches user info so the cached
 * profile matches.
 */
package os.imlive.main.ui.me.info.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.PropsListInfo
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.getDp2px
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.PropsInfoAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UserViewModel

class MyPropsFragment : BaseFragment() {

    /**
     * Set in onAttach; it stays null when the host is not a FragmentActivity, and it is used as
     * the grid's context.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * These lookups run on each access, so they read the current view and give null while there
     * is none.
     */
    private val rvList: RecyclerView? get() = view?.findViewById(R.id.rv_list)
    private val rlyEmpty: RelativeLayout? get() = view?.findViewById(R.id.rly_empty)
    private val llyBtn: LinearLayout? get() = view?.findViewById(R.id.lly_btn)
    private val tvSelect: TextView? get() = view?.findViewById(R.id.tv_select)

    /**
     * Each cell is half of the screen width less 33dp. For example, on a 1080px screen at 3x
     * density: (1080 - 99) / 2 = 490.5, truncated to 490px.
     */
    private val propsInfoAdapter: PropsInfoAdapter by lazy {
        PropsInfoAdapter(((DensityUtil.getScreenWidth() - getDp2px(33f)) / 2).toInt())
    }
    /**
     * This list backs the adapter, and adapter click positions index straight into it.
     */
    private val propsListInfoList: MutableList<PropsListInfo> = mutableListOf()

    private val userViewModel by viewModels<UserViewModel>()
    /**
     * -1 means no row is selected.
     */
    private var selectPosition = -1
    /**
     * The prop id that the button acts on; 0 means none has been chosen yet.
     */
    private var id: Long = 0
    /**
     * The status sent by the button: 1 puts the prop on, 0 takes it off, and -1 makes the button
     * do nothing.
     */
    private var type: Int = -1
    /**
     * Keeps the first onResume from loading again, since onViewCreated already starts the load.
     */
    private var isFirst = true

    override fun getLayoutID(): Int {
        return R.layout.fragment_person_props
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews(view: View) {

    }

    override fun loadData() {

    }

    /**
     * Each call registers another observer on propsList for this view's lifecycle.
     */
    private fun getPropsListData(isFirst: Boolean) {
        userViewModel.propsList.observe(viewLifecycleOwner){
            if (it.succeed()){
                val value = it.data
                if (null != value) {
                    propsListInfoList.clear()
                    propsListInfoList.addAll(value)
                    // The selection is computed before setList so that the new rows draw with the
                    // right highlight.
                    propsInfoAdapter.selectPosition = getSelectPosition(isFirst)
                    propsInfoAdapter.setList(propsListInfoList)

                    if (propsListInfoList.size > 0) {
                        rlyEmpty?.visibility = View.GONE
                        rvList?.visibility = View.VISIBLE
                    } else {
                        rlyEmpty?.visibility = View.VISIBLE
                        rvList?.visibility = View.GONE
                    }
                } else {
                    rlyEmpty?.visibility = View.VISIBLE
                    rvList?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * On a first load this picks the first prop with status 1 and sets the button to take it off.
     * Later loads keep the previously chosen id and restyle the button from that prop's new
     * status. Example: with [A status 0, B status 1] and isFirst true, it returns 1 with type 0.
     * If the user then puts on A (id A, type 1) and the list reloads with A at status 1, it
     * returns 0 with type 0.
     */
    private fun getSelectPosition(isFirst: Boolean): Int {
        for (propsListInfo in propsListInfoList) {
            id.let {
                if (isFirst) {
                    if (propsListInfo.status==1) {
                        tvSelect?.setBackgroundResource(R.drawable.frame_btn_half_gray)
                        tvSelect?.text = "取消佩戴"
                        tvSelect?.setTextColor(getResColor(R.color.color_text_3))
                        id = propsListInfo.id
                        type = 0
                        llyBtn?.visibility = View.VISIBLE
                        selectPosition = propsListInfoList.indexOf(propsListInfo)
                        return propsListInfoList.indexOf(propsListInfo)
                    }
                }else{
                    // With id 0 nothing was chosen, so no row can match on a reload.
                    if (it > 0 && propsListInfo.id == it){
                        if (propsListInfo.status==1) {
                            tvSelect?.setBackgroundResource(R.drawable.frame_btn_half_gray)
                            tvSelect?.text = "取消佩戴"
                            tvSelect?.setTextColor(getResColor(R.color.color_text_3))
                            id = propsListInfo.id
                            type = 0
                            llyBtn?.visibility = View.VISIBLE
                            selectPosition = propsListInfoList.indexOf(propsListInfo)
                            return propsListInfoList.indexOf(propsListInfo)
                        }else{
                            tvSelect?.setBackgroundResource(R.drawable.frame_bg_solid_accent)
                            tvSelect?.text =  "佩戴"
                            tvSelect?.setTextColor(getResColor(R.color.color_accent))
                            id = propsListInfo.id
                            type = 1
                            llyBtn?.visibility = View.VISIBLE
                            selectPosition = propsListInfoList.indexOf(propsListInfo)
                            return propsListInfoList.indexOf(propsListInfo)
                        }
                    }
                }
            }
        }
        // When nothing matches, id, type, selectPosition and the button's visibility are left as
        // they were.
        return -1
    }

    /**
     * Runs only while UserManager holds a logged-in user.
     */
    private fun getUserInfo() {
        UserManager.getInstance().user?.let {
            val data = userViewModel.fetchUserInfo(it.uid)
            data.observe(viewLifecycleOwner) {
                handleUserInfoResponse(it)
            }
        }
    }

    private fun handleUserInfoResponse(response: BaseResponse<UserInfo>) {
        if (response.succeed()) {
            val userInfoData = response.data
            //缓存用户信息
            FloatingApplication.getInstance().setUserInfo(userInfoData)
            // 隐私保护
            UserInfoSharedPreferences.setUserPrivacy(userInfoData.userPrivacy)

            // When userBase is null, only the app-wide cache and the privacy setting are updated.
            userInfoData.userBase?.let {
                UserManager.getInstance().updateAvatar(it.avatar)
                UserManager.getInstance().updateHeadwear(it.headwearUrl)
                UserManager.getInstance().updateName(it.name)
                UserInfoSharedPreferences.setUserInfoMe(it)
            }
        }
    }

    /**
     * status is the current type, so 1 is a request to put the prop on and 0 a request to take it
     * off.
     */
    private fun updateHeadPropsStatus(mId: Long, status: Int) {
        val data = userViewModel.updateHeadProps(mId, status)
            data.observe(viewLifecycleOwner){ response ->
                if (response.succeed()) {
                    if (status==1){
                        toast("佩戴成功")
                    }else{
                        toast("取消佩戴成功")
                    }
                    // Passing false makes getSelectPosition follow the same id instead of jumping
                    // to the first prop that is on.
                    getPropsListData(false)
                    // The button is styled from type as it reads at this point, which is 1 right
                    // after a put-on request, and type turns to the opposite action with it.
                    if (type == 1) {
                        tvSelect?.setBackgroundResource(R.drawable.frame_btn_half_gray)
                        tvSelect?.text = "取消佩戴"
                        tvSelect?.setTextColor(getResColor(R.color.purple_700))
                        type = 0
                    } else {
                        tvSelect?.setBackgroundResource(R.drawable.frame_bg_btn_blue)
                        tvSelect?.text =  "佩戴"
                        tvSelect?.setTextColor(getResColor(R.color.color_accent))
                        type = 1
                    }
                    // Refetches the profile so the cached avatar, headwear and name reflect the
                    // change.
                    getUserInfo()
                }else{
                    toast(response.msg)
                }
            }
    }

    /**
     * First load: shows the current contents right away, then starts observing for server data.
     */
    private fun requestData() {
        //播种数据
        propsInfoAdapter.addData(propsListInfoList)
        propsInfoAdapter.notifyDataSetChanged()
        getPropsListData(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = if (context is FragmentActivity) context else null
    }

    /**
     * From the second resume on, reloads the list while keeping the chosen prop selected.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst){ // 不是第一次进来走这个方法
            getPropsListData(false)
        }else{
            isFirst=false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //选择头饰状态按钮
        tvSelect?.setOnClickListener {
            // Nothing is selected, so there is no request to send.
            if (type == -1) return@setOnClickListener
            updateHeadPropsStatus(id, type)

        }
        //初始化道具列表
        rvList?.layoutManager = GridLayoutManager(fragmentActivity, 2)
        propsInfoAdapter.selectPosition = selectPosition
        rvList?.adapter = propsInfoAdapter
        //道具item点击事件
        propsInfoAdapter.setOnItemClickListener { adapter, view, position ->
            propsListInfoList.getOrNull(position)?.let { info->
                if (selectPosition == position) {
                    selectPosition = -1
                    llyBtn?.visibility = View.GONE
                    type = -1
                } else {
                    selectPosition = position
                    if (info.status==1) {
                        tvSelect?.setBackgroundResource(R.drawable.frame_btn_half_gray)
                        tvSelect?.text = "取消佩戴"
                        tvSelect?.setTextColor(getResColor(R.color.color_text_3))
                        id = info.id
                        type = 0
                    } else {
                        tvSelect?.setBackgroundResource(R.drawable.frame_bg_solid_accent)
                        tvSelect?.text =  "佩戴"
                        tvSelect?.setTextColor(getResColor(R.color.color_accent))
                        id = info.id
                        type = 1
                    }
                   llyBtn?.visibility = View.VISIBLE
                }

                // A full refresh redraws both the old and the new highlighted cells.
                propsInfoAdapter.selectPosition = selectPosition
                propsInfoAdapter.notifyDataSetChanged()
            }
        }
        // Runs after the adapter is attached, so the first results appear in the grid.
        requestData()
    }

}
