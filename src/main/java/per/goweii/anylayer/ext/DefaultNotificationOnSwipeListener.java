/*
 * Implements every NotificationLayer.OnSwipeListener callback with an empty body, so swipe events
 * do nothing here; subclasses may override any single one.
 */
package per.goweii.anylayer.ext;

import per.goweii.anylayer.notification.NotificationLayer;

public class DefaultNotificationOnSwipeListener implements NotificationLayer.OnSwipeListener {
    @Override
    public void onEnd(NotificationLayer layer, int direction) {

    }

    @Override
    public void onStart(NotificationLayer layer) {

    }

    @Override
    public void onSwiping(NotificationLayer layer, int direction, float percent) {

    }
}
