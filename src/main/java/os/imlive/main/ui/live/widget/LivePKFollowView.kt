/*
 * Shows the current PK opponent's avatar and name with a follow icon, and toggles the follow state
 * when tapped. It subscribes to LiveLinkerManager on attach and unsubscribes on detach, so the
 * manager's match and follow callbacks drive everything it displays. A tap sends a follow or
 * unfollow request through RelationViewModel, chosen from the manager's pkMatchFollowed flag, and
 * flips that flag only when the request succeeds.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.PKMatch
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.vm.RelationViewModel

class LivePKFollowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0,
) : LinearLayoutCompat(context, attributeSet, def) {

    /**
     * The cast requires a BaseActivity context; that activity also serves as the lifecycle owner
     * for follow results.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    private val relationViewModel: RelationViewModel by lazy {
        ViewModelProvider(mContext).get(RelationViewModel::class.java)
    }
    private val rivHead: RoundImageView by lazy { findViewById(R.id.riv_head) }
    private val actvName: AppCompatTextView by lazy { findViewById(R.id.actv_name) }
    private val acivFollowed: AppCompatImageView by lazy { findViewById(R.id.aciv_followed) }

    /**
     * Held in a field so the same instance can be removed on detach.
     */
    private val pKMatchUserChangedListener =
        object : LiveLinkerManager.PKMatchUserChangedListener {
            override fun onFollowedChanged(followed: Boolean) {
                acivFollowed.setImageResource(if (followed) R.mipmap.live_ic_pk_followed else R.mipmap.live_ic_pk_follow)
            }

            override fun onMatchChanged(match: PKMatch?) {
                // A null match or user clears the name and loads an empty url, so the default
                // avatar placeholder is shown.
                actvName.text = match?.user?.name.orEmpty()
                GlideLoader.loadWithPlaceholder(
                    FloatingApplication.getInstance(),
                    match?.user?.avatar.orEmpty(),
                    rivHead,
                    R.mipmap.default_avatar
                )
            }
        }

    init {
        inflate(context, R.layout.widget_live_pk_follow, this)
        // Registration happens on each attach, so a view re-attached after a detach is
        // subscribed again.
        setOnClickListener { follow() }
    }

    private fun destroy() {
        LiveLinkerManager.getInstance().removePKMatchUserChangedListener(pKMatchUserChangedListener)
    }

    /**
     * 关注
     */
    private fun follow() {
        // A zero uid means there is no opponent, so the tap does nothing.
        if (LiveLinkerManager.getInstance().pkMatchUid == 0L) return
        // Passes the inverse of the current state: true requests a follow when not yet following,
        // and false requests an unfollow.
        val follow =
            relationViewModel.follow(!LiveLinkerManager.getInstance().pkMatchFollowed,
                LiveLinkerManager.getInstance().pkMatchUid)
        // Each tap creates and observes a new result tied to the activity's lifecycle.
        follow.observe(mContext) {
            if (it.succeed()) {
                // The flag is flipped here only on success; sending the request does not change
                // it.
                LiveLinkerManager.getInstance()
                    .pkMatchFollowed = !LiveLinkerManager.getInstance().pkMatchFollowed
            } else {
                // Failures show the server message only for codes that canToast accepts; other
                // failures stay silent.
                if (it.code.canToast()) {
                    toast(it.msg)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveLinkerManager.getInstance().addPKMatchUserChangedListener(pKMatchUserChangedListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }
}
