/*
 * One shared LiveData carrying the latest LivePlayerState; the instance is built eagerly when
 * SingletonFactory is first touched and returned unchanged by every getInstance call.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.LivePlayerState;

public class LivePlayerStateLiveData extends LiveData<LivePlayerState> {

    public static LivePlayerStateLiveData getInstance() {
        return LivePlayerStateLiveData.SingletonFactory.getInstance4();
    }

    private LivePlayerStateLiveData() {
    }


    public void setState(LivePlayerState liveState) {
        // Delivery is posted to the main thread, so getValue right after this call may still
        // return the old state.
        postValue(liveState);
    }

    public static class SingletonFactory {
        private static LivePlayerStateLiveData sInstance = new LivePlayerStateLiveData();

        private SingletonFactory() {
        }

        public static LivePlayerStateLiveData getInstance4() {
            return sInstance;
        }
    }
}
