/*
 * One shared LiveData holding the latest remote chat list, reached through getInstance and fed by
 * setChatList.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.ChatRemoteList;

public class ChatListLiveData extends LiveData<ChatRemoteList> {

    public static ChatListLiveData getInstance() {
        return ChatListLiveData.SingletonFactory.getInstance2();
    }

    public static class SingletonFactory {
        private static ChatListLiveData sInstance = new ChatListLiveData();

        private SingletonFactory() {
        }

        public static ChatListLiveData getInstance2() {
            return sInstance;
        }
    }

    private ChatListLiveData() {
    }


    public void setChatList(ChatRemoteList list) {
        // postValue works from any thread; lists posted before the main thread dispatches them
        // collapse to the last one.
        postValue(list);
    }
}
