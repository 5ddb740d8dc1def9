/*
 * Implements every NotificationLayer.OnSwipeListener callback with an empty body, so swipe events
 * do nothing here; subclasses may override any single one.
 */
package per.goweii.anylayer.ext;

import per.goweii.anylayer.notification.NotificationLayer;

public class DefaultNotificationOnSwipeListener implements NotificationLayer.OnSwipeListener {
    @Override
    public void b(NotificationLayer layer, int direction) {

    }

    @Override
    public void c(NotificationLayer layer) {

    }

    @Override
    public void a(NotificationLayer layer, int direction, float percent) {

    }
}
