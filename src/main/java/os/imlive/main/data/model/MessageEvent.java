/*
 * Bundles an int code, an int index and an untyped payload, all 0 or null until set; readers must
 * cast getMessageEventObject themselves, so a wrong cast fails only at run time.
 */
package os.imlive.main.data.model;

public class MessageEvent {
    private int index;
    private int messageEventCode;
    private Object messageEventObject;

    public int getIndex() {
        return index;
    }

    public int getMessageEventCode() {
        return messageEventCode;
    }

    public Object getMessageEventObject() {
        return messageEventObject;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMessageEventCode(int messageEventCode) {
        this.messageEventCode = messageEventCode;
    }

    public void setMessageEventObject(Object messageEventObject) {
        this.messageEventObject = messageEventObject;
    }
}
