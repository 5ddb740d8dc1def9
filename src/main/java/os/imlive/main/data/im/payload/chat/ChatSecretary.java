/*
 * Pairs a ChatUser with a text, both read from JSON by Gson.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ChatUser;

/**
 * 经纪人
 */

public class ChatSecretary {

    /**
     * No setter exists, so only Gson's reflection fills this field.
     */
    @SerializedName("user")
    private ChatUser chatUser;

    @SerializedName("text")
    private String mText;

    public ChatUser getChatUser() {
        return chatUser;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
