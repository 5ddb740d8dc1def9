/*
 * Orders the messages of one conversation oldest first; equal times fall back to the message id.
 */
package os.imlive.main.util;

import java.util.Comparator;

import os.imlive.main.data.model.YoYoChatMsg;

public class ChatMessageSort implements Comparator<YoYoChatMsg> {

    @Override
    public int compare(YoYoChatMsg a, YoYoChatMsg b) {
        int byTime = Long.compare(a.getTime(), b.getTime());
        return byTime != 0 ? byTime : Long.compare(a.getMsgId(), b.getMsgId());
    }
}
