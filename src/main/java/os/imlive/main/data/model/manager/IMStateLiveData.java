/*
 * One shared LiveData carrying the latest IMState, reached through getInstance and updated from
 * any thread by setState.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {

    public static IMStateLiveData getInstance() {
        return IMStateLiveData.SingletonFactory.getInstance3();
    }

    public static class SingletonFactory {
        private static IMStateLiveData sInstance = new IMStateLiveData();

        private SingletonFactory() {
        }

        public static IMStateLiveData getInstance3() {
            return sInstance;
        }
    }

    private IMStateLiveData() {
    }


    public void setState(IMState state) {
        // Observers are notified on the main thread, and states posted in quick succession may
        // collapse to the last.
        postValue(state);
    }
}
