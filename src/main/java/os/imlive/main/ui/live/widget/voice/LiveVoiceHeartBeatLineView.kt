/*
 * Shows the heart-beat value between two paired seats of a voice room. The styled `type` attribute
 * chooses the layout and, through `map`, which two entries of the linker list are compared. Two
 * singleton managers drive it: room-state changes hide it when idle and, for type 2 during step 2,
 * show `DatingInfo.heartbeatValue`. Linker changes outside state 2 recompute the sum of both
 * seats' values. Listeners are added in `onAttachedToWindow` and removed in `onDetachedFromWindow`.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.main.data.model.DatingInfo
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.util.NumberFormater

/**
 * Maps a view type, used as an index into the linker list, to the index of its partner seat; for
 * example, type 2 pairs entry 2 with entry 5.
 */
val map: Map<Int, Int> = mapOf(
    Pair(1, 4),
    Pair(2, 5),
    Pair(3, 6),
)

class LiveVoiceHeartBeatLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mContext by lazy {
        context as BaseActivity
    }

    // Read from attribute index 0 in `init`, defaulting to 1 when unset.
    private var type = 1

    // These stay null until `onFinishInflate` runs.
    private var ivLine: ImageView? = null
    private var tvValue: TextView? = null
    private var tvValueUnit: TextView? = null


    val listener = object : LiveVoiceIndicatorManager.OnRoomStateChangeListener {
        override fun onStateChange(info: DatingInfo) {
            when (info.datingStep) {
                0 -> {//空闲
                    visibility = View.GONE
                }
                2 -> {
                    // Only the stroke-layout variant (type 2) follows the step-2 heartbeat value
                    // from room state.
                    if (type == 2){
                        updateVisibleWithInfo(info)
                    }
                }
            }
        }

        override fun onRelationSelected(
            isSelected: Boolean, select: RoomDatingRelationSelect?
        ) {

        }

        override fun onSwitchStateChange(canSwitch: Boolean) {
        }
    }
    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onlyFocusSeatValueChange() {
        }

        override fun onlyFocusLinkChange() {
            val state = LiveVoiceIndicatorManager.getInstance().state
            // In state 2 the room-state listener drives this view, so linker changes are ignored.
            if (state != 2) {
                updateVisible()
            }
        }

        override fun onlyHeadwearthChange() {
        }

        override fun onLinkerChanger() {
        }
    }

    init {
        val typeArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LiveVoiceHeartBeatLineViewItem)
        type = typeArray.getInt(0, 1)
        typeArray.recycle()
        removeAllViews()
        inflate(
            context, if (type == 2) R.layout.live_voice_heart_beat_line_stroke_view
            else R.layout.live_voice_heart_beat_line_view, this
        )
        visibility = View.GONE
    }

    private fun updateVisible() {
        val list = LiveVoiceLinkerManager.getInstance().linkerList
        val seat = map[type] ?: -1
        // Every map value is larger than its key, so a valid partner index also makes `list[type]`
        // valid. For type 3 with 7 linkers, entries 3 and 6 are used. An unmapped type gives -1
        // and skips the update.
        if (list.size in 1..9 && seat in list.indices) {
            val currentLinker = list[type]
            val currentLinkerTo = list[seat]
            val value = currentLinker.value + currentLinkerTo.value
            val user = currentLinkerTo.user
            // The view is visible only when the partner seat has a user who is the current
            // linker's couple and the summed value is positive. For example, 3 + 0 shows it, and 0
            // + 0 hides it. The number is formatted either way.
            visibility =
                if (user == null || (currentLinker.coupleUid != user.uid) || (value <= 0)) View.GONE
                else View.VISIBLE
            NumberFormater.countFormatWAndM(value, tvValue, tvValueUnit)
        }
    }

    private fun updateVisibleWithInfo(
        info: DatingInfo
    ) {
        // A heartbeat value of zero or less hides the view.
        visibility = if (info.heartbeatValue > 0) View.VISIBLE else View.GONE
        NumberFormater.countFormatWAndM(info.heartbeatValue, tvValue, tvValueUnit)
    }

    // Registration happens on attach, and removal happens on detach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveVoiceIndicatorManager.getInstance().addOnRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(linkerChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveVoiceIndicatorManager.getInstance().removeRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(linkerChangeListener)
    }

    // This callback runs only when this view is itself inflated from XML; if the view is built in
    // code, the three fields stay null.
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivLine = findViewById(R.id.iv_line)
        tvValue = findViewById(R.id.tv_value)
        tvValueUnit = findViewById(R.id.tv_valueUnit)
    }
}
