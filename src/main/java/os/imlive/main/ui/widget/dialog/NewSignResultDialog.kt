/*
 * Shows the outcome of a sign-in as a fixed-size dialog, built from a SignResultInfo that
 * showSignResultDialog puts into the fragment arguments. initData reads that info back, and
 * initView fills the texts and image, picks the confirm button's label by reward type and applies
 * the sign skin. The confirm button then equips the award through the view model, opens the page
 * in popoUrl through goRoom, or just closes. Every path ends in dismiss, which calls the dismiss
 * listener unless goRoom has already started.
 */
package os.imlive.main.ui.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.SignListInfo.SignResultInfo
import os.imlive.main.data.model.SignSkinX
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.databinding.DialogSignResultNewBinding
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.util.GsonTools
import os.imlive.main.util.SkinUtils
import os.imlive.main.vm.UserViewModel

class NewSignResultDialog : BaseDialog2<UserViewModel, DialogSignResultNewBinding>() {


    /**
     * Sizes are given in dp and converted to pixels, so the dialog keeps the same physical size on
     * every screen density.
     */
    override fun getHeight(): Int {
        return 357.5f.dp2px.toInt()
    }

    override fun getWidth(): Int {
        return 261f.dp2px.toInt()

    }

    /**
     * Only initData assigns this. It stays null if the dialog was built without the argument. The
     * texts then show nothing, and the confirm click falls into the else branch and just
     * dismisses.
     */
    private var mData: SignResultInfo? = null



    override fun initData() {
        super.initData()
        // The key must match the one in showSignResultDialog. A missing entry yields null, because
        // the cast is to a nullable type.
        mData = arguments?.getSerializable(DATA_NAME) as SignResultInfo?
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sign_result_new
    }

    private var onDismissListener: OnDismissListener? = null
    /**
     * goRoom sets this at its start and nothing clears it. From then on, dismiss no longer
     * notifies onDismissListener.
     */
    private var goRoom = false

    override fun initView() {
        mViewBind.tvNum.text = mData?.name
        mViewBind.tipsTv.text = mData?.desc
        GlideLoader.loadLiveImage(FloatingApplication.getInstance(), mData?.imgUrl, mViewBind.ivImage)
        println("签到数据：${GsonTools.toJson(mData)}")
        // 7: car, 4: head prop, 6 / 8: reward that may open a room page
        when (mData?.type) {
            7 -> {
                mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.set_to_use)
            }

            4 -> {
                mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.set_to_use)
            }

            // An empty popoUrl means there is no page to open, so the button only acknowledges and
            // the second button is hidden. Otherwise the button reads as a claim and leads to
            // goRoom.
            6, 8 -> {
                if (TextUtils.isEmpty(mData?.popoUrl)) {
                    mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.known)
                    mViewBind.acceptTv.isVisible = false
                } else
                    mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.go_to_claim)
            }

            else -> {
                // Other types keep the layout's default button text and only hide the second
                // button.
                mViewBind.acceptTv.isVisible = false
            }
        }

        // The click branches mirror the labels set above. Types 4 and 7 send awardId to the server
        // and dismiss only when the response arrives, so the dialog stays open while the request
        // runs.
        mViewBind.tvOk.setOnClickListener {
            when (mData?.type) {
                4 -> {
                    updateHeadProps(mData!!.awardId)
                }
                7 -> {
                    updateCar(mData!!.awardId)
                }
                6, 8 -> {
                    if (TextUtils.isEmpty(mData?.popoUrl)) {
                        dismiss()
                        return@setOnClickListener
                    }
                    goRoom()
                }
                else -> {

                    dismiss()
                }
            }
        }

        mViewBind.acceptTv.setOnClickListener {
            dismiss()
        }
        changeSkin()
    }

    /**
     * SignSkinX.default() is used when there is no skin config or no sign skin in it. rlBg becomes
     * visible only from the callback given to the background image load. Each skin color is given
     * a default resource or hex value alongside it.
     */
    private fun changeSkin() {
        val skinConfig = SkinUtils.skinConfig
        val signSkin = skinConfig?.signSkin ?: SignSkinX.default()
        GlideLoader.loadWithPlaceholdersAndCallback(context, signSkin.alertBgImg, mViewBind.ivBg, 0, 0) {
            mViewBind.rlBg.isVisible = true
        }
        GlideLoader.loadDrawable(
            context,
            signSkin.alertBtnBgImg
        ) { drawable ->
            mViewBind.tvOk.background = drawable as? android.graphics.drawable.Drawable
        }
        mViewBind.tvTitle.setTextColor(signSkin.themeTextColor.parseColor(R.color.FF353434))
        mViewBind.tvNum.setTextColor(signSkin.themeTextColor.parseColor(R.color.FF353434))
        mViewBind.tipsTv.setTextColor(signSkin.descTextColor.parseColor("#80353434"))
        mViewBind.acceptTv.setTextColor(signSkin.descTextColor.parseColor(R.color.FF24d2d8))
        mViewBind.tvOk.setTextColor(signSkin.btnTextColor.parseColor(R.color.background))
    }

    private var userViewModel: UserViewModel? = null


    /**
     * The flag is set before anything else, so even the early dismiss for a null mData skips the
     * dismiss listener.
     */
    private fun goRoom() {
        goRoom = true
        val mDatA = mData
        if (mDatA == null) {
            dismiss()
            return
        }
        // let only scopes the current user here. The preference writes, the origin marker and the
        // jump still run when no user could be loaded from UserManager or UserRepo.
        UserManager.getInstance().user.let {
            var user = it
            if (user == null) {
                user = UserRepo().load()
            }
            user?.let { u ->
                UserManager.getInstance().user = u
                u.uid?.let { it1 ->
                    AppConfigSharedPreferences.setAppInfoLong(
                        requireContext(),
                        AppConfigSharedPreferences.YOUTH_MODE_USER_ID,
                        it1
                    )
                }
            }
            AppConfigSharedPreferences.setAppInfoBoolean(
                requireContext(),
                AppConfigSharedPreferences.IS_SIGN_SHOW,
                true
            )
            AppConfigSharedPreferences.setAppInfoString(
                requireContext(),
                AppConfigSharedPreferences.SIGN_GIFT_DATA,
                GsonTools.toJson(mData)
            )
            // The entry origin is marked as SIGN before the jump, so the page reached through
            // popoUrl can tell it was opened from this dialog.
            setCurrOriginInfo(EnterInfo(EnterOriginType.SIGN))
            PageRouter.jump(requireActivity(), mDatA.popoUrl)
            dismiss()

        }
    }

    /**
     * Does nothing when UserManager holds no user. The response is observed with the host
     * activity, so it is still delivered after the dialog has been dismissed.
     */
    private fun getUserInfo() {
        UserManager.getInstance().user?.let {
            userViewModel?.fetchUserInfo(it.uid)
                ?.observe(requireActivity()) { response -> handleUserInfoResponse(response) }
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    fun setOnDismissListener(onSignInListener: OnDismissListener) {
        onDismissListener = onSignInListener
    }

    /**
     * Notifying before super.dismiss lets the listener run while the dialog is still attached. A
     * goRoom jump suppresses the notification.
     */
    override fun dismiss() {
        if (!goRoom) {
            onDismissListener?.onDismiss()
        }
        super.dismiss()
    }

    companion object {
        private const val DATA_NAME = "data"
        /**
         * Returns the shown instance, so the caller can attach an OnDismissListener to it. The
         * fragment tag is the class's simple name.
         */
        fun showSignResultDialog(
            manager: FragmentManager,
            signInResult: SignResultInfo
        ): NewSignResultDialog {
            val dialog = NewSignResultDialog()
            val bundle = Bundle()
            bundle.putSerializable(DATA_NAME, signInResult)
            dialog.arguments = bundle
            dialog.show(manager, NewSignResultDialog::class.simpleName)
            return dialog
        }

    }

    /**
     * Failed responses change nothing. On success, the whole UserInfo goes to the application and
     * its privacy setting to preferences. Avatar, headwear and name in UserManager are refreshed
     * only when userBase is present.
     */
    private fun handleUserInfoResponse(response: BaseResponse<UserInfo>) {
        if (response.succeed()) {
            val userInfo = response.data
            FloatingApplication.getInstance().setUserInfo(userInfo)
            UserInfoSharedPreferences.setUserPrivacy(userInfo.userPrivacy)
            userInfo.userBase?.let {
                UserManager.getInstance().updateAvatar(it.avatar)
                UserManager.getInstance().updateHeadwear(it.headwearUrl)
                UserManager.getInstance().updateName(it.name)
                UserInfoSharedPreferences.setUserInfoMe(it)
            }
        }
    }

    /**
     * The award id is sent with 1 as the second argument. A success then refetches the user so the
     * stored headwear follows the new prop. dismiss runs on both outcomes.
     */
    private fun updateHeadProps(id: Long) {
        mViewModel.updateHeadProps2(id, 1).observe(this) { response ->
            if (response.succeed()) {
                toast("佩戴成功")
                getUserInfo()
            } else {
                toast(response.msg)
            }
            dismiss()
        }
    }

    /**
     * update takes an Int, so awardId is converted with toInt. Unlike updateHeadProps, a success
     * here triggers no user refresh.
     */
    private fun updateCar(id: Long) {
        mViewModel.update(id.toInt(), 1).observe(this) { response ->
            if (response.succeed()) {
                toast("装备成功")
            } else {
                toast(response.msg)
            }
            dismiss()

        }
    }

}
