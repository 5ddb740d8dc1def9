/*
 * Reduces an AppBarLayout's continuous offset to three states: EXPANDED at offset 0, COLLAPSED
 * once the scroll range is used up, and IDLE in between. onStateChanged fires only when the state
 * differs from the last recorded one, while onOffsetChanged(offset) fires on every offset change.
 * Subclasses implement both callbacks.
 */
package os.imlive.main.ui.widget

import com.google.android.material.appbar.AppBarLayout

/**
 * @Description    //AppBarLayout折叠状态监听器
 */

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starting at IDLE means the first offset inside the range produces no state callback, but the
     * first fully expanded or collapsed offset does.
     */
    private var mCurrentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val state = when {
            offset == 0 -> {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED, offset)
                }
                State.EXPANDED
            }
            // The offset is 0 or negative while collapsing. With a totalScrollRange of 300, an
            // offset of -300 gives COLLAPSED and -150 gives IDLE.
            Math.abs(offset) >= appBarLayout.totalScrollRange -> {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED, offset)
                }
                State.COLLAPSED
            }
            else -> {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE, offset)
                }
                State.IDLE
            }
        }

        // The state is recorded before the per-offset callback, so a subclass that queries state
        // there sees the new value.
        mCurrentState = state
        onOffsetChanged(offset)
    }

    abstract fun onOffsetChanged(offset: Int)

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State, offset: Int)

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

}
