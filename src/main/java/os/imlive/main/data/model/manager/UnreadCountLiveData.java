/*
 * One shared LiveData holding the unread count, fed by setUnreadCount from any thread and read
 * back through a getValue that maps an unset value to 0.
 */
package os.imlive.main.data.model.manager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

public class UnreadCountLiveData extends LiveData<Integer> {

    public static UnreadCountLiveData getInstance() {
        return UnreadCountLiveData.SingletonFactory.getInstance7();
    }

    public static class SingletonFactory {
        private static UnreadCountLiveData sInstance = new UnreadCountLiveData();

        private SingletonFactory() {
        }

        public static UnreadCountLiveData getInstance7() {
            return sInstance;
        }
    }

    private UnreadCountLiveData() {
    }

    @Nullable
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        // Until a count is dispatched the stored value is null, so a fresh instance reads 0; this
        // never returns null.
        return value == null ? 0 : value;
    }

    public void setUnreadCount(int count) {
        postValue(count);
    }
}
