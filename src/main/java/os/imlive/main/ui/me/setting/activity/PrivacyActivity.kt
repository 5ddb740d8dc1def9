/*
 * Privacy settings: a list of switches (show my location, show my follow lists, allow greetings
 * from strangers, friend requests need approval, heartbeat line) built from the values saved in
 * UserInfoSharedPreferences and refreshed from the server's privacy record when the screen opens.
 * Flipping a switch sends the whole privacy request with that one value changed; the saved value
 * follows only when the server accepts, otherwise the switch goes back and the message is shown.
 * The back icon is bound by PrivacyActivity_ViewBinding to onViewClicked.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import os.imlive.main.R
import os.imlive.main.data.http.param.UpdatePrivacyParam
import os.imlive.main.data.model.UserPrivacy
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.voiceSetting.Check
import os.imlive.main.ui.live.adapter.voiceSetting.Margin
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.me.setting.adapter.PrivacySettingAdapter
import os.imlive.main.vm.UserViewModel

class PrivacyActivity : BaseActivity() {

    private val rvPrivacy: RecyclerView? by lazy { findViewById(R.id.rvPrivacy) }

    private val userViewModel: UserViewModel by viewModels()

    private var adapter: PrivacySettingAdapter? = null

    /**
     * One switch: its title, how its saved value reads and how the request carries a new value.
     */
    private class Setting(
        val title: String,
        val read: (PrivacyActivity) -> Boolean,
        val fromServer: (UserPrivacy) -> Boolean,
        val apply: (UpdatePrivacyParam, Boolean) -> Unit,
        val save: (PrivacyActivity, Boolean) -> Unit
    )

    private val settings: List<Setting> = listOf(
        Setting("显示我的位置",
            { UserInfoSharedPreferences.getAppInfoBoolean(it, UserInfoSharedPreferences.SHOW_LOCATION, false) },
            { it.isShowLocation },
            { p, on -> p.setShowLocation(on) },
            { a, on -> UserInfoSharedPreferences.setAppInfoBoolean(a, UserInfoSharedPreferences.SHOW_LOCATION, on) }),
        Setting("公开我的关注和粉丝",
            { UserInfoSharedPreferences.getAppInfoInt(it, UserInfoSharedPreferences.SHOW_FOLLOW, 1) == 1 },
            { it.isShowFollow },
            { p, on -> p.setShowFollow(if (on) 1 else 0) },
            { a, on -> UserInfoSharedPreferences.setAppInfoInt(a, UserInfoSharedPreferences.SHOW_FOLLOW, if (on) 1 else 0) }),
        Setting("允许陌生人打招呼",
            { UserInfoSharedPreferences.getAppInfoInt(it, UserInfoSharedPreferences.GREET_SWITCH, 1) == 1 },
            { it.isGreetSwitch },
            { p, on -> p.setGreetSwitch(if (on) 1 else 0) },
            { a, on -> UserInfoSharedPreferences.setAppInfoInt(a, UserInfoSharedPreferences.GREET_SWITCH, if (on) 1 else 0) }),
        Setting("加好友需要我验证",
            { UserInfoSharedPreferences.getAppInfoInt(it, UserInfoSharedPreferences.FRIEND_AUTH, 1) == 1 },
            { it.isFriendAuth },
            { p, on -> p.setFriendAuth(if (on) 1 else 0) },
            { a, on -> UserInfoSharedPreferences.setAppInfoInt(a, UserInfoSharedPreferences.FRIEND_AUTH, if (on) 1 else 0) }),
        Setting("心动连线",
            { UserInfoSharedPreferences.getAppInfoBoolean(it, UserInfoSharedPreferences.HEARTBEAT_LINE, true) },
            { it.isHeartbeatLine },
            { p, on -> p.setHeartbeatLine(if (on) 1 else 0) },
            { a, on -> UserInfoSharedPreferences.setAppInfoBoolean(a, UserInfoSharedPreferences.HEARTBEAT_LINE, on) })
    )

    override fun getLayoutID(): Int = R.layout.activity_privacy

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        rvPrivacy?.layoutManager = LinearLayoutManager(this)
        buildList()
    }

    /**
     * The server's record replaces the saved values (UserInfoSharedPreferences.setUserPrivacy), and
     * the list is rebuilt from it.
     */
    override fun loadData() {
        userViewModel.getPrivacy().observe(this) { response ->
            val privacy = response.data
            if (response.succeed() && privacy != null) {
                UserInfoSharedPreferences.setUserPrivacy(privacy)
                val items = adapter?.data ?: return@observe
                settings.forEachIndexed { index, setting ->
                    val item = items.getOrNull(rowOf(index)) ?: return@forEachIndexed
                    item.isCheck = setting.fromServer(privacy)
                    adapter?.notifyItemChanged(rowOf(index), SWITCH_PAYLOAD)
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }

    /** A margin row first, then one switch row per setting. */
    private fun rowOf(settingIndex: Int) = settingIndex + 1

    private fun buildList() {
        val list = mutableListOf(ListItemData(settingType = Margin, margin = 10, color = 0xFFF5F5F5.toInt()))
        settings.forEachIndexed { index, setting ->
            list.add(
                ListItemData(
                    typeName = setting.title,
                    settingType = Check,
                    isCheck = setting.read(this),
                    checkChange = { isOpen, _ -> update(index, isOpen as Boolean) }
                )
            )
        }
        adapter = PrivacySettingAdapter(list)
        rvPrivacy?.adapter = adapter
    }

    private fun update(settingIndex: Int, isOpen: Boolean) {
        val setting = settings[settingIndex]
        val row = rowOf(settingIndex)
        val param = UpdatePrivacyParam()
        setting.apply(param, isOpen)
        userViewModel.updatePrivacy(param).observe(this) { response ->
            val item = adapter?.data?.getOrNull(row)
            if (response.succeed()) {
                setting.save(this, isOpen)
                item?.isCheck = isOpen
            } else {
                toast(response.msg)
                item?.isCheck = !isOpen
                adapter?.notifyItemChanged(row, SWITCH_PAYLOAD)
            }
        }
    }

    private companion object {
        /** CheckProvider's payload that redraws only the switch. */
        const val SWITCH_PAYLOAD = 904
    }
}
