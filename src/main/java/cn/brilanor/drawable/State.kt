/*
 * Maps view states to framework attribute ids so they can be used directly, negated or combined
 * when registering selector entries.
 */
package cn.brilanor.drawable

/**
 * 对应 android.R.attr 中的视图状态。
 */
enum class State(override val state: Int) : SingleStateElement {

    /**
     * Each entry only stores the framework id; StateListDrawable does the matching against the
     * view's current drawable state.
     */
    FOCUSED(android.R.attr.state_focused),
    WINDOW_FOCUSED(android.R.attr.state_window_focused),
    ENABLED(android.R.attr.state_enabled),
    CHECKABLE(android.R.attr.state_checkable),
    CHECKED(android.R.attr.state_checked),
    SELECTED(android.R.attr.state_selected),
    PRESSED(android.R.attr.state_pressed),
    ACTIVATED(android.R.attr.state_activated),
    ACTIVE(android.R.attr.state_active),
    Single(android.R.attr.state_single),
    FIRST(android.R.attr.state_first),
    MIDDLE(android.R.attr.state_middle),
    LAST(android.R.attr.state_last),
    ACCELERATED(android.R.attr.state_accelerated),
    HOVERED(android.R.attr.state_hovered),
    DRAG_CAN_ACCEPT(android.R.attr.state_drag_can_accept),
    DRAG_HOVERED(android.R.attr.state_drag_hovered);

}
