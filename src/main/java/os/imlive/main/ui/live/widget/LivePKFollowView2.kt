/*
 * Shows the current PK opponent's avatar, name and a follow marker, and toggles following that
 * opponent through RelationViewModel when tapped. onMatchChanged sets the opponent uid and
 * starting follow state; a click or a MIX_MODULE_FOLLOW event calls follow(), which requests the
 * opposite state and applies it only on success. CommonFollow events for the same uid keep the
 * marker in step with follows made elsewhere. The view registers with the default EventBus at
 * construction and in onMatchChanged, and unregisters when detached from the window.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.vm.RelationViewModel

class LivePKFollowView2 @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0): LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * The cast requires the view to live inside a BaseActivity, which is used both as
     * ViewModelStoreOwner and as LifecycleOwner for observing follow results.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    /**
     * Scoped to the activity, so this view shares one RelationViewModel instance with everything
     * else in that activity.
     */
    private val relationViewModel by lazy { ViewModelProvider(mContext).get(RelationViewModel::class.java) }
    private val acivFollowed by lazy { findViewById<AppCompatImageView>(R.id.aciv_followed) }
    private val actvName by lazy { findViewById<AppCompatTextView>(R.id.actv_name) }
    private val rivHead by lazy { findViewById<RoundImageView>(R.id.riv_head) }

    private var followed = false
    /**
     * Zero means no opponent has been set yet; follow() ignores taps and events until
     * onMatchChanged supplies a nonzero uid.
     */
    private var uid = 0L

    init {
        inflate(context, R.layout.m_live_view_pk_follow, this)
        registerEvent()
        rivHead?.isVisible = false
        setOnClickListener { follow() }
    }

    private fun follow() {
        if (uid == 0L) return

        // The requested state is captured here so the callback applies exactly what was asked for;
        // if followed is true, the request is an unfollow.
        val follow = !followed
        LogUtil.logErrorTagged("LivePKFollowView2", "follow -> follow:$follow, uid:$uid")
        val liveData = relationViewModel.follow(follow, uid)
        // Every call adds a new observer to the LiveData returned by this request, tied to the
        // activity lifecycle.
        liveData.observe(mContext) {
            if (it.succeed()) {
                onFollowedChanged(follow)
            } else {
                // On failure followed stays unchanged, so the marker keeps showing the old state;
                // a toast appears only for codes that canToast allows.
                if (it.code.canToast()) {
                    toast(it.msg)
                }
            }
        }
    }

    private fun registerEvent() {
        LogUtil.logErrorTagged("LivePKFollowView2", "!EventBus.getDefault().isRegistered(this) = ${!EventBus.getDefault().isRegistered(this)}")
        // Register is reached from both init and onMatchChanged, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            LogUtil.logErrorTagged("LivePKFollowView2", "EventBus.getDefault().register(this), uid:$uid")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops the subscription; onMatchChanged registers again if the view is reused.
        if (EventBus.getDefault().isRegistered(this)) {
            LogUtil.logErrorTagged("LivePKFollowView2", "EventBus.getDefault().unregister(this), uid:$uid")
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 同步关注状态
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent<FollowEvent>) {
        // Both subscriber methods take CommonEvent, and EventBus matches on the erased class, so
        // each receives every CommonEvent and must filter by type.
        if (event.type == EventType.CommonFollow) {     // 同步关注状态
            LogUtil.logErrorTagged("LivePKFollowView2", "onEvent -> event.data?.uid == uid:${event.data?.uid == uid}")
            // Because uid is a non-null Long, this is false when data is null, which is why the
            // force unwrap below cannot fail.
            if (event.data?.uid == uid) {
                LogUtil.logErrorTagged("LivePKFollowView2", "onEvent -> uid:${event.data?.uid}, followed:${event.data?.followed}")
                onFollowedChanged(event.data!!.followed)
            }
        }
    }

    /**
     * MAIN_ORDERED queues the call on the main thread even when posted from it, so follow() runs
     * after the poster's current work finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFollowEvent(event: CommonEvent<Long>) {
        if (event.type == EventType.MIX_MODULE_FOLLOW) {
            follow()
        }
    }

    // 是否已关注
    fun onFollowedChanged(followed: Boolean) {
        LogUtil.logErrorTagged("LivePKFollowView2", "onFollowedChanged -> followed:$followed, uid:$uid")
        this.followed = followed
        // The marker is visible only while the opponent is not followed.
        acivFollowed?.isVisible = !followed
    }

    // 更新PK对手信息
    fun onMatchChanged(uid: Long, name: String?, avatar: String?, followed: Boolean) {
        // Re-registers in case an earlier detach removed the subscription.
        registerEvent()
        LogUtil.logErrorTagged("LivePKFollowView2", "onMatchChanged -> uid:$uid, name:$name, avatar:$avatar, followed:$followed")
        this.uid = uid
        this.followed = followed
        onFollowedChanged(followed)
        actvName?.apply {
            // The name is narrowed to 3 ems when pkAnchorSize is 6 and to 5 ems otherwise.
            maxEms = if (LiveUnionManager.instance.pkAnchorSize == 6) 3 else 5
            text = name
        }
        // The avatar loads even while rivHead is hidden; it stays hidden from init until
        // rivHeadVisible(true) is called.
        GlideLoader.loadWithPlaceholder(mContext, avatar, rivHead, R.drawable.me_homer_selector)
    }

    fun rivHeadVisible(visibility: Boolean) {
        rivHead?.isVisible = visibility
    }
}
