/*
 * Orders the conversation list: entries with a sort index (pinned rows) first by that index, then
 * the newest conversation first.
 */
package os.imlive.main.util;

import java.util.Comparator;

import os.imlive.main.data.model.YoYoChatMsg;

public class MessageSort implements Comparator<YoYoChatMsg> {

    @Override
    public int compare(YoYoChatMsg a, YoYoChatMsg b) {
        int ia = a.getSortIndex();
        int ib = b.getSortIndex();
        if (ia != ib) {
            if (ia == 0) {
                return 1;
            }
            if (ib == 0) {
                return -1;
            }
            return Integer.compare(ia, ib);
        }
        return Long.compare(b.getTime(), a.getTime());
    }
}
