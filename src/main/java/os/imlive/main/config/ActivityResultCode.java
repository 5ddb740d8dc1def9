/*
 * Request codes for startActivityForResult, one per screen that returns a result.
 */
package os.imlive.main.config;

public final class ActivityResultCode {

    private ActivityResultCode() {
    }

    /** SelectCountryCodeActivity, returning the chosen dialling code. */
    public static final int SELECT_COUNTRY_REQUEST = 1001;
    /** EditNameBioActivity, returning an edited name or bio. */
    public static final int EDIT_NAME_BIO_REQUEST = 1002;
    /** RecordVoiceActivity, returning the recorded voice introduction. */
    public static final int EDIT_USER_VOICE_REQUEST = 1003;
}
