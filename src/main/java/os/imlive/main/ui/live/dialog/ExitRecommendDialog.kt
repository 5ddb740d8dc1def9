/*
 * Offers recommended live rooms in a three-column grid when the user is about to leave, with
 * cancel and confirm-exit buttons. The three-argument constructor stores the host, the list and
 * the exit callback that initView reads later. The list becomes the grid's models, and each cell
 * maps its type to a cover, a name, a hot value and a room entry. A not-show flag is kept in app
 * preferences.
 */
package os.imlive.main.ui.live.dialog

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.LiveHotMix
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.databinding.DialogExitRecommendBinding
import os.imlive.main.databinding.ItemExitRecommendBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.dp2px
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.goRoom
import os.imlive.main.ui.widget.dialog.BaseDialog2

/**
 * 推荐直播间 对话框
 */
class ExitRecommendDialog : BaseDialog2<BaseViewModel, DialogExitRecommendBinding> {

    /**
     * Leaves host, list and callback null, so the grid gets null models and confirm only
     * dismisses.
     */
    constructor()

    private var mHost: FragmentActivity? = null

    private var dataList: MutableList<LiveHotMix>? = null

    private var exit: (() -> Unit)? = null

    constructor(host: FragmentActivity, list: MutableList<LiveHotMix>, onExit: () -> Unit) {
        this.mHost = host
        this.dataList = list
        this.exit = onExit
    }

    /**
     * 实现类xml
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit_recommend
    }

    override fun initView() {
        mViewBind.rvExitRecommend.run {
            grid(3).dividerSpace(5.5f.dp2px.toInt(), DividerOrientation.VERTICAL).setup {
                addType<LiveHotMix>(R.layout.item_exit_recommend)
                onBind {
                    val binding = getBinding<ItemExitRecommendBinding>()
                    val item = getModel<LiveHotMix>()

                    //封面
                    val cover = when (item.type) {
                        // Types 1 and 2 read userLiveInfo and type 3 reads roomInfo; a missing URL
                        // yields an empty string, not the default drawable.
                        1, 2 -> {
                            item.userLiveInfo?.live?.rectangleCoverUrl ?: ""
                        }
                        3 -> item.roomInfo?.coverUrl ?: ""
                        else -> {
                            // Unknown types pass an Int resource id, so GlideLoader receives
                            // either a URL string or an id.
                            R.drawable.im_room_cover_default
                        }
                    }
                    Log.d("ExitRecommend", "cover:$cover, type:${item.type}")
                    GlideLoader.loadWithCrossFade(mHost, cover, binding.ivCover)
                    //名称
                    binding.tvName.text = when (item.type) {
                        1, 2 -> {
                            item.userLiveInfo?.userBase?.name
                        }
                        else -> item.roomInfo?.roomName
                    }.orEmpty()

                    //hot
                    val hot: Long = when (item.type) {
                        1, 2 -> {
                            item.userLiveInfo?.live?.hotValue ?: 0
                        }

                        3 -> item.roomInfo?.hotValue ?: 0
                        else -> {
                            -1
                        }
                    }
                    // Unknown types give -1, which hides the label; types 1 to 3 default to 0,
                    // which still shows, e.g. a type 3 item without roomInfo shows 0.
                    binding.hotTv.visibility = if (hot >= 0) View.VISIBLE else View.GONE
                    binding.hotTv.text = hot.toString()

                    //click
                    binding.ivCover.clickNoRepeat {
                        when (item.type) {
                            1, 2 -> {
                                mHost?.apply {
                                    goRoom(
                                        anchor = item.userLiveInfo, context = this,
                                        type = EnterOriginType.EXIT_RECOMMEND
                                    )
                                }
                            }
                            3 -> {
                                mHost?.apply {
                                    goRoom(
                                        room = item.roomInfo, context = this,
                                        type = EnterOriginType.EXIT_RECOMMEND
                                    )
                                }
                            }
                        }
                        // Any positive type dismisses, including types that open no room; zero or
                        // negative types keep the dialog open.
                        if (item.type>0) { dismiss()
                        }
                    }
                }
            }.models = dataList

        }
        mViewBind.cancelTv.clickNoRepeat { dismiss() }
        // The exit callback runs before dismiss, and only from this button.
        mViewBind.sureTv.clickNoRepeat { exit?.invoke();dismiss() }
        // With DisablePrompts true, the opt-out row is hidden but the stored flag is still
        // normalised.
        if (DisablePrompts) {
            mViewBind.llNotShow.visibility = View.GONE
            val sp = AppConfigSharedPreferences.getAppInfoInt(mHost, NotShowId_ExitRecommend, -1)
            // -1 means the key was never written: the default is shown and 0 is stored, so later
            // opens take the else branch.
            if (sp == -1) {
                mViewBind.ckNotShow.isChecked = notShowDefaultChecked
                AppConfigSharedPreferences.setAppInfoInt(mHost, NotShowId_ExitRecommend, 0)
            } else {
                mViewBind.ckNotShow.isChecked = (sp == 1)
                // Stores 1 or 0, so any other value, say 2, shows as unchecked and is saved as 0.
                AppConfigSharedPreferences.setAppInfoInt(mHost, NotShowId_ExitRecommend, if(sp == 1) 1 else 0)
            }

        }
        // Toggles the checkbox and saves 1 when it is checked, 0 otherwise.
        mViewBind.llNotShow.clickNoRepeat {
            mViewBind.ckNotShow.isChecked = !mViewBind.ckNotShow.isChecked
            AppConfigSharedPreferences.setAppInfoInt(mHost, NotShowId_ExitRecommend, if (mViewBind.ckNotShow.isChecked) 1 else 0)
        }

    }

    companion object {
        const val NotShowId_ExitRecommend = "exitRecommend"
        const val notShowDefaultChecked = false

        const val DisablePrompts = true

    }

}
