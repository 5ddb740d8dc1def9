/*
 * Pairs a list of payload wrappers with an int priority; nothing here sorts or compares by it.
 */
package os.imlive.main.data.im.payload;

import java.util.List;

public class FloatListModel {

    private List<PayloadWrapper> list;
    private int priority;

    public List<PayloadWrapper> getList() {
        return list;
    }

    public int getPriority() {
        return priority;
    }

    public void setList(List<PayloadWrapper> list) {
        this.list = list;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
