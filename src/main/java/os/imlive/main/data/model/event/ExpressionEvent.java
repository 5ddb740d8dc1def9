/*
 * Carries a single canClick flag set by the constructor, readable and replaceable through its
 * getter and setter.
 */
package os.imlive.main.data.model.event;

public class ExpressionEvent {
    private boolean canClick;

    public ExpressionEvent(boolean click) {
        this.canClick = click;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
