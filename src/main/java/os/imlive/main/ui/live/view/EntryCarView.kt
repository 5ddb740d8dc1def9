/*
 * Plays entry-vehicle animations in a PAG view one at a time and queues any that arrive while one
 * is playing. update drops messages in mini mode, and drops other users' messages when the scene's
 * effect switch says so. It then loads the animation URL and fills in its params. When the
 * animation completes, the view hides itself and sends the next queued message back through
 * update. Visibility serves as the busy flag, so nothing else should set this view VISIBLE.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.EntryCarIM
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.adjustAndReplaceResource
import os.imlive.main.kt.judgeEffectShow
import os.imlive.main.kt.loadUrl
import java.util.LinkedList

/**
 * des:入场座驾
 */
@Suppress("unused")
class EntryCarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val pagViewCarBg: PAGView? by lazy { findViewById(R.id.pagViewCarBg) }

    /**
     * Messages wait here while an animation is showing and are taken out first-in, first-out.
     * clear empties it.
     */
    val queue = LinkedList<EntryCarIM>()

    /**
     * Keyed by Long and passed to judgeEffectShow on every update. clear empties it.
     */
    private val mountAppearsOtherMap = HashMap<Long, Long>()

    /**
     * Turning mini on hides the view and makes update ignore new messages. Turning it off does not
     * show the view again.
     */
    @set:JvmName("setMini")
    var mini: Boolean = false
        set(value) {
            field = value
            if (value) {
                visibility = GONE
            }
        }

    init {
        inflate(context, R.layout.layout_entry_car, this)
        visibility = GONE
    }

    fun clear() {
        mountAppearsOtherMap.clear()
        queue.clear()
        pagViewCarBg?.composition?.removeAllLayers()
        visibility = GONE
    }

    fun update(entryCarIM: EntryCarIM) {
        if (mini) return
        val isMine = entryCarIM.uid == UserManager.getInstance().myUid
        //其他人驾到特效开关状态
        val otherState = judgeEffectShow(mountAppearsOtherMap, entryCarIM.sceneCode, 1)
        // The user's own entries always pass this check. Other users' entries pass only when the
        // switch allows them.
        if (!isMine && !otherState)
            return
        // Say messages A, B and C arrive close together. A plays while B and C are queued. When A
        // completes, B is polled.
        if (visibility == View.VISIBLE) {
            queue.offer(entryCarIM)
            return
        }
        visibility = View.VISIBLE
        loadUrl(pagViewCarBg, context, entryCarIM.url, true, 1,
            loadFileCallback = {
                it?.let { file ->
                    adjustAndReplaceResource(pagViewCarBg, file, entryCarIM.params)
                }
            },
            onAnimEnd = {
                visibility = View.GONE
                if (queue.isNotEmpty()) {
                    // Visibility was set to GONE just before this, so the recursive update plays
                    // the message instead of queueing it again. The message still goes through the
                    // mini and switch checks.
                    while (visibility != View.VISIBLE) {
                        update(queue.poll() ?: break)
                    }
                } else {
                    pagViewCarBg?.composition?.removeAllLayers()
                }
            })
    }
}
