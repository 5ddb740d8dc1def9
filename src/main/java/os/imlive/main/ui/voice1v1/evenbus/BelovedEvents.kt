/*
 * EventBus events of the 1v1 "beloved" voice call: closing the invite / match screens, the
 * "balance running out" reminder state, and the call time added after a top-up.
 */
package os.imlive.main.ui.voice1v1.evenbus

/** The call is not about to run out: reminders are hidden. */
const val BELOVED_STATE_DEFAULT = 0

/** The call is about to run out: the add-time reminders show. */
const val BELOVED_STATE_REMIND = 1

/**
 * Asks the 1v1 screens to close. [isDismiss1V1Dialog] closes the incoming-invite dialog/activity,
 * [isDismissMatchDialog] the anchor's match-success dialog and [isCloseMatchAty] the matching
 * screen. With no arguments every one of them closes; the match screen follows the match dialog
 * unless told otherwise.
 */
data class BelovedCloseVo(
    val isDismiss1V1Dialog: Boolean = true,
    val isDismissMatchDialog: Boolean = true,
    val isCloseMatchAty: Boolean = isDismissMatchDialog
)

/** The remaining call time reached a notice point; [state] is one of the BELOVED_STATE_* values. */
data class BelovedInsufficientEvent(val state: Int = BELOVED_STATE_DEFAULT)

/** Time was added to the running call; [time] is the remaining call time in seconds. */
data class BelovedAddTimeEvent(val time: Int)
