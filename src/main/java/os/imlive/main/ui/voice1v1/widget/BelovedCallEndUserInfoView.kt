/*
 * Shows the other party's profile after a one-to-one voice call ends, with follow, chat and
 * call-again actions. The view inflates its layout and stays hidden until endCall is assigned. The
 * setter then runs initView, which fills in name, avatar, gender and age and wires the buttons
 * from that EndCall. Views, the hosting activity and the two view models are all resolved lazily,
 * so the context must be an AppCompatActivity and the layout must be inflated before any of them
 * is read.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import de.hdodenhof.circleimageview.CircleImageView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.EndCall
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.dynamic.widget.UserFollowView
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel

class BelovedCallEndUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation runs before any lazy view lookup; the view starts GONE and only initView makes
        // it visible.
        View.inflate(context, R.layout.include_beloved_call_end_user_info, this)
        visibility = View.GONE
    }

    var endCall: EndCall? = null
        set(value) {
            // Assigning null leaves the view as it is; each non-null value re-binds every field
            // and click listener.
            field = value
            value?.apply { initView(this) }
        }

    private val ivHead: CircleImageView? by lazy { findViewById(R.id.civHead) }
    private val tvName: TextView? by lazy { findViewById(R.id.tv_name) }
    private val genderView: UserGenderView? by lazy { findViewById(R.id.genderView) }
    private val followView: UserFollowView? by lazy { findViewById(R.id.followView) }
    private val tvChatNow: HTextView? by lazy { findViewById(R.id.tvChatNow) }
    private val tvLineAgain: HTextView? by lazy { findViewById(R.id.tvLineAgain) }

    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(activity)[BelovedVoiceVM::class.java] }
    private val relationViewModel: RelationViewModel by lazy { ViewModelProvider(activity)[RelationViewModel::class.java] }

    /**
     * A myselfRole of 1 marks the local user as anchor; being lazy, it is evaluated once, on its
     * first read inside initView.
     */
    private val isAnchor: Boolean by lazy { endCall?.myselfRole==1 }

    init {
        // The avatar opens the other user's profile with whatever endCall holds at click time,
        // passing isHideUser along.
        ivHead?.clickNoRepeat {
            endCall?.apply {
                activity.jumpUserInfoActivity(userId, isHideUser)
            }
        }
    }

    private fun initView(call: EndCall) {
        visibility = View.VISIBLE

        tvName?.text = call.userName
        GlideLoader.loadLiveImage(activity, call.userHeadUrl, ivHead)

        followView?.apply {
            showTv = true
            isFollow = call.follow
            // The request sends the inverted follow flag; on success the local flag is flipped and
            // the whole follow view is hidden, while a failure only toasts the server message.
            clickNoRepeat { _ ->
                relationViewModel.follow(!call.follow, call.userId).observe(activity) {
                    if (it.succeed()) {
                        call.follow = !call.follow
                        this@apply.visibility = View.GONE
                        toast("已关注成功")
                    } else {
                        toast(it.msg)
                    }
                }
            }
            htvFollow?.apply {
                text = getString(R.string.follow)
                setTextColor(ContextCompat.getColor(activity, R.color.common_colorPrimary))
            }
            // Shown only while the user is not yet followed.
            visibility = if (!call.follow) View.VISIBLE else View.GONE
        }

        genderView?.apply {
            age = "${call.age}"
            showAge = true
            // Numeric gender maps 1 to male, 2 to female and any other value to unknown; the chat
            // button repeats the same mapping.
            setGender(
                when(call.gender){
                    1 -> "male"
                    2 -> "female"
                    else -> "unknown"
                }
            )
        }

        // Builds a ChatUser from the call data, including the current follow flag, and opens the
        // chat screen with both extra flags false.
        tvChatNow?.clickNoRepeat {
            val user = ChatUser().apply {
                id = call.userId
                name = call.userName
                avatar = call.userHeadUrl
                gender = when(call.gender){
                    1 -> "male"
                    2 -> "female"
                    else -> "unknown"
                }
                age = call.age.toLong()
                isFollow = call.follow
            }
            activity.startActivity(
                ChatNewActivity.newIntent(activity, user, false, false)
            )
        }
        tvLineAgain?.apply {
            clickNoRepeat {
                // Redial first asks BelovedVoiceVM to prepare a call to the same user and starts
                // the voice screen only from the prepare result in its callback.
                belovedVoiceVM.callPrepare(call.userId) { prepare ->
                    BelovedVoiceActivity.start(context, prepare, call.userId, call.gender)
                }
            }
            // Anchors cannot redial, so the button is hidden when isAnchor is true.
            visibility = if (isAnchor) View.GONE else View.VISIBLE
        }
    }
}
