// Stand-in for the game SDK's relocated EventBus (com.misalia.eventbus): only the members used.
package com.misalia.eventbus;

/** Same modes as org.greenrobot.eventbus.ThreadMode, which does the delivery. */
public enum ThreadMode {
    POSTING,
    MAIN,
    MAIN_ORDERED,
    BACKGROUND,
    ASYNC
}
