/*
 * Full-screen variant of the chat fragment. The static factories pack the caller's values into the
 * arguments Bundle, and getLayoutID supplies the layout this variant uses.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.model.ChatUser;

public class ChatFragmentFull extends ChatFragmentBase {

    /**
     * The keys are fixed strings, and any reader must spell them the same way. The values go under
     * keys with other names: mHadLogin under fromLive and sendGift under fromUser.
     */
    public static ChatFragmentFull newInstance(boolean mHadLogin, ChatUser mChatUser, boolean sendGift) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", mHadLogin);
        args.putParcelable("chatUser", mChatUser);
        args.putBoolean("fromUser", sendGift);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores sendPoke, taken from joinMeet, and the shareInfo Parcelable. The first overload
     * leaves both keys absent, so a reader gets false and null.
     */
    public static ChatFragmentFull newInstance(boolean mHadLogin, ChatUser mChatUser, boolean sendGift,
                                               boolean joinMeet,
                                               ChatShareInfo shareInfo
    ) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", mHadLogin);
        args.putParcelable("chatUser", mChatUser);
        args.putBoolean("fromUser", sendGift);
        args.putBoolean("sendPoke", joinMeet);
        args.putParcelable("shareInfo", shareInfo);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.main_include_title_chat_list;
    }
}
