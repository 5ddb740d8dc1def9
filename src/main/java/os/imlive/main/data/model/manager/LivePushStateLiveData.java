/*
 * One shared LiveData carrying the latest LivePushState, with a private constructor so getInstance
 * is the only way to reach it.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.LivePushState;

public class LivePushStateLiveData extends LiveData<LivePushState> {

    public static LivePushStateLiveData getInstance() {
        return LivePushStateLiveData.SingletonFactory.getInstance5();
    }


    private LivePushStateLiveData() {
    }

    public void setState(LivePushState liveState) {
        // Can be called off the main thread; only the newest pending state reaches observers.
        postValue(liveState);
    }

    public static class SingletonFactory {
        private static LivePushStateLiveData sInstance = new LivePushStateLiveData();

        private SingletonFactory() {
        }

        public static LivePushStateLiveData getInstance5() {
            return sInstance;
        }
    }
}
