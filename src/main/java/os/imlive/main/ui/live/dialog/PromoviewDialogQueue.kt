/*
 * Runs PromoviewDialog instances one at a time through a single shared instance. add keeps a weak
 * reference to the host activity, registers a destroy observer that purges that activity's
 * dialogs, queues the dialog, then calls show. show acts only while no dialog is current: it polls
 * the oldest queued dialog and, once the activity is resumed, calls judgeShow and sets a dismiss
 * listener that clears the current slot and calls show again. The current dialog and the FIFO
 * queue are the shared state that removeByActivity and onDestroy reset.
 */
package os.imlive.main.ui.live.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

class PromoviewDialogQueue private constructor() {
    /**
     * A Kotlin object is created once on first access, so getInstance always returns this same
     * queue.
     */
    object Holder {
        val instance = PromoviewDialogQueue()
    }

    companion object {
        fun getInstance() = Holder.instance
        @get:JvmName("instance") val instance get() = Holder.instance
    }

    /**
     * Holds pending dialogs in arrival order; a dialog leaves it when show polls it or its
     * activity is purged.
     */
    inner class DialogQueue {
        private val promoviewDialogs = LinkedList<PromoviewDialog>() as Queue<PromoviewDialog>

        fun offer(dialog: PromoviewDialog) {
            promoviewDialogs.offer(dialog)
        }

        fun poll() = promoviewDialogs.poll()

        fun clear() {
            promoviewDialogs.clear()
        }

        fun removeByActivity(activity: FragmentActivity) {
            val iterator = promoviewDialogs.iterator()
            while (iterator.hasNext()) {
                // Hosts are compared by equality through the weak reference, so entries whose
                // reference is already cleared give null, never match, and stay queued.
                if (iterator.next().hostActivityRef?.get() == activity) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Null means nothing is showing, which is the only state in which show takes the next dialog.
     */
    private var promoviewDialog: PromoviewDialog? = null
    private var dialogQueue: DialogQueue? = DialogQueue()

    private fun show(activity: FragmentActivity?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Example: adding A then B polls A at once; B waits in the queue until A's listener nulls
        // this field and calls show again.
        if (promoviewDialog == null) {
            promoviewDialog = dialogQueue?.poll()
            promoviewDialog?.run {
                // launchWhenResumed holds the block until the dialog's own host is resumed, so a
                // dialog added while paused appears on return.
                hostActivityRef?.get()?.lifecycleScope?.launchWhenResumed {
                    promoviewDialog?.judgeShow()
                    // When the current dialog is dismissed, show the next queued one
                    promoviewDialog?.setDialogDismissListener(object :
                        PromoviewDialog.PromoviewDialogDismissListener {
                        override fun onDismiss() {
                            promoviewDialog = null
                            show(activity)
                        }
                    })
                }
            }
        }
    }

    fun add(fragmentActivity: FragmentActivity?, promoviewDialogOffer: PromoviewDialog) {
        if (fragmentActivity == null || fragmentActivity.isDestroyed || fragmentActivity.isFinishing) {
            return
        }
        promoviewDialogOffer.hostActivityRef = WeakReference(fragmentActivity)
        // Each add registers a fresh observer, so an activity that adds three dialogs is purged
        // three times on destroy.
        fragmentActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeByActivity(fragmentActivity)
            }
        })
        dialogQueue?.offer(promoviewDialogOffer)
        show(fragmentActivity)
    }

    fun onDestroy() {
        promoviewDialog = null
        dialogQueue?.clear()
    }

    fun remove() {
        promoviewDialog?.dismiss()
    }

    /**
     * The current dialog is dismissed only if its host is this activity; queued dialogs of the
     * activity are dropped either way.
     */
    fun removeByActivity(activity: FragmentActivity?) {
        activity ?: return
        val hostActivityRef: FragmentActivity? = promoviewDialog?.hostActivityRef?.get()
        if (hostActivityRef == activity) {
            promoviewDialog?.dismiss()
            promoviewDialog = null
        }
        dialogQueue?.removeByActivity(activity)
    }
}
