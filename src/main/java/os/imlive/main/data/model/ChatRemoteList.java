/*
 * Holds chat messages in three lists: friend messages, say-hi messages from users who are not
 * followed, and automatic say-hi messages. It also keeps a total count and unread counts for the
 * two say-hi groups. There are no Gson annotations, so any JSON mapping uses the field names
 * exactly as written, including count_total and messages_friend. All lists start empty rather than
 * null, and the setters replace the whole list reference.
 */
package os.imlive.main.data.model;

import java.util.ArrayList;
import java.util.List;

public class ChatRemoteList {
    /**
     * Has no initial value, so it is 0 until set. Nothing here derives it from the list sizes.
     */
    private int count_total;
    private List<YoYoChatMsg> messages_friend = new ArrayList<>();
    private List<YoYoChatMsg> messagesUnFollowAndSayHiList = new ArrayList<>();  //非关注的sayhi消息
    private List<YoYoChatMsg> messagesAutoSayHiList = new ArrayList<>();
    private int countUnFollowAndSayHiUnRead = 0;  //非关注的sayhi 未读数
    private int countAutoSayHiUnRead = 0;   //AST角色sayhi的未读数
    public int getCountAutoSayHiUnRead() {
        return countAutoSayHiUnRead;
    }

    public int getCountUnFollowAndSayHiUnRead() {
        return countUnFollowAndSayHiUnRead;
    }

    public int getCount_total() {
        return count_total;
    }

    public List<YoYoChatMsg> getMessagesAutoSayHiList() {
        return messagesAutoSayHiList;
    }

    public List<YoYoChatMsg> getMessagesUnFollowAndSayHiList() {
        return messagesUnFollowAndSayHiList;
    }

    public List<YoYoChatMsg> getMessages_friend() {
        return messages_friend;
    }

    public void setCountAutoSayHiUnRead(int countAutoSayHiUnRead) {
        this.countAutoSayHiUnRead = countAutoSayHiUnRead;
    }

    public void setCountUnFollowAndSayHiUnRead(int countUnFollowAndSayHiUnRead) {
        this.countUnFollowAndSayHiUnRead = countUnFollowAndSayHiUnRead;
    }

    public void setCount_total(int count_total) {
        this.count_total = count_total;
    }

    public void setMessagesAutoSayHiList(List<YoYoChatMsg> messagesAutoSayHiList) {
        this.messagesAutoSayHiList = messagesAutoSayHiList;
    }

    public void setMessagesUnFollowAndSayHiList(List<YoYoChatMsg> messagesUnFollowAndSayHiList) {
        this.messagesUnFollowAndSayHiList = messagesUnFollowAndSayHiList;
    }

    public void setMessages_friend(List<YoYoChatMsg> messages_friend) {
        this.messages_friend = messages_friend;
    }
}
