/*
 * Lists the three possible results of a share attempt.
 */
package os.imlive.main.data.model;

public enum ShareState {
    SUCCEED, FAILED, CANCEL,
}
