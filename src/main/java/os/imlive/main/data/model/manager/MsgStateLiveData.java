/*
 * One shared LiveData carrying the most recent YoYoChatMsg passed to setMsgState, reached via
 * getInstance.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.YoYoChatMsg;

public class MsgStateLiveData extends LiveData<YoYoChatMsg> {

    public static MsgStateLiveData getInstance() {
        return MsgStateLiveData.SingletonFactory.getInstance6();
    }

    public static class SingletonFactory {
        private static MsgStateLiveData sInstance = new MsgStateLiveData();

        private SingletonFactory() {
        }

        public static MsgStateLiveData getInstance6() {
            return sInstance;
        }
    }

    private MsgStateLiveData() {
    }

    public void setMsgState(YoYoChatMsg msg) {
        // A message posted while another is still pending replaces it, so observers may skip
        // intermediate messages.
        postValue(msg);
    }
}
