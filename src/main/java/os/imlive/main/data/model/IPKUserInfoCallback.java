/*
 * Called when the PK user card should hand over to the PK flow: the count-down timer fires it when
 * it ends, and the card dialog forwards it to its own listener after closing.
 */
package os.imlive.main.data.model;

public interface IPKUserInfoCallback {
    void pkUserInfo();
}
