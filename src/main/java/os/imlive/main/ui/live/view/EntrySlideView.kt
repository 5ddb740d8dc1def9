/*
 * Plays entry slide animations in a PAG view one at a time and holds later messages in a FIFO
 * queue. update queues a message whenever the view is already VISIBLE. Otherwise it shows the
 * view, loads slideUrl and fills in the params. When the animation completes, it hides the view
 * and replays the next queued message through update. Unlike the car view, no per-user or
 * per-scene filtering takes place.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.EntrySlideIM
import os.imlive.main.kt.adjustAndReplaceResource
import os.imlive.main.kt.loadUrl
import java.util.LinkedList

@Suppress("unused")
class EntrySlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val pagViewBg: PAGView? by lazy { findViewById(R.id.pagViewBg) }

    /**
     * Filled only while an animation is playing, and emptied by clear.
     */
    val queue = LinkedList<EntrySlideIM>()

    /**
     * Setting it to true hides the view and makes update return early, but messages already queued
     * stay in place.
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
        inflate(context, R.layout.layout_entry_side, this)
        visibility = GONE
    }

    /**
     * Clears the queue before removing the layers, so a pending onAnimEnd has nothing left to
     * replay.
     */
    fun clear() {
        queue.clear()
        pagViewBg?.composition?.removeAllLayers()
        visibility = GONE
    }

    fun update(entrySlideIM: EntrySlideIM) {
        if (mini) return
        // Visibility is the only busy signal here. A second message arriving during playback waits
        // in the queue.
        if (visibility == View.VISIBLE) {
            queue.offer(entrySlideIM)
            return
        }
        visibility = View.VISIBLE
        loadUrl(pagViewBg, context, entrySlideIM.slideUrl, true, 1,
            loadFileCallback = {
                it?.let { file ->
                    adjustAndReplaceResource(pagViewBg, file, entrySlideIM.params)
                }
            },
            onAnimEnd = {
                visibility = View.GONE
                if (queue.isNotEmpty()) {
                    queue.poll()?.let {
                        update(it)
                    }
                } else {
                    // Layers are removed only when nothing follows, so the view is not cleared
                    // between back-to-back slides.
                    pagViewBg?.composition?.removeAllLayers()
                }
            })
    }

}
