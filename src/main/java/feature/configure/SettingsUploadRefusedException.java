package feature.configure;

/**
 * Thrown when the server refuses an upload of the user's settings; the message is the server's
 * response text.
 */
public class SettingsUploadRefusedException extends RuntimeException {

    public SettingsUploadRefusedException(String responseText) {
        super(responseText);
    }
}
