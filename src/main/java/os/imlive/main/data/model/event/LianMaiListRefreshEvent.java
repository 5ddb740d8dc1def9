/*
 * Tells receivers which of three lists to refresh: left, the join entry list, and right. Each has
 * its own flag; all three are set together by the constructor and each can be changed alone
 * afterward, so any mix may be true.
 */
package os.imlive.main.data.model.event;

public class LianMaiListRefreshEvent {
    private boolean left;//刷新左边的连麦列表
    private boolean entry;//刷新弹出加入连麦列表
    private boolean right;//刷新右边的连麦列表

    public LianMaiListRefreshEvent(boolean left, boolean entry, boolean right) {
        this.left = left;
        this.entry = entry;
        this.right = right;
    }

    public boolean isEntry() {
        return entry;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
