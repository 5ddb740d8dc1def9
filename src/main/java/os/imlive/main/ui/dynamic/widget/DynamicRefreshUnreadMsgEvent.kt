/*
 * Posted after a moment list reloads, so the square refreshes its unread-notice red dot.
 */
package os.imlive.main.ui.dynamic.widget

class DynamicRefreshUnreadMsgEvent
