/*
 * Holds one flag for opening the personal notice, set in the constructor. The field is
 * package-private, so code in this package can also read it directly.
 */
package os.imlive.main.data.model.event;

public class PersonalNoticeEvent {
    boolean openPersonalNotice;

    public PersonalNoticeEvent(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }

    public boolean isOpenPersonalNotice() {
        return openPersonalNotice;
    }

    public void setOpenPersonalNotice(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }
}
