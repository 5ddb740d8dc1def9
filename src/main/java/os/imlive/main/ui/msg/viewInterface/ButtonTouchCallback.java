/*
 * Callbacks of the press-and-hold voice record button (VoiceRecordButton): the press, its release
 * as finished, too short or cancelled, and the finger moving into or out of the cancel area.
 */
package os.imlive.main.ui.msg.viewInterface;

public interface ButtonTouchCallback {

    /**
     * Asked on press before recording starts; true stops the press from starting a recording.
     */
    boolean isIntercept();

    /** The press started a recording. */
    void onStart();

    /** Released too soon after the press: nothing is recorded. */
    void onTouchIntervalTimeSmall();

    /** Released normally; seconds is the whole seconds held. */
    void onFinish(int seconds);

    /** Called after every release, whatever the result was. */
    void onTerminate();

    /** The finger moved into the cancel area above the button. */
    void onTouchCancelArea();

    /** Released in the cancel area: the recording is dropped. */
    void onCancel();

    /** The finger moved back out of the cancel area. */
    void onRestoreNormalTouchArea();
}
