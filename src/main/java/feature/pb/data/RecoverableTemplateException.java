package feature.pb.data;

/**
 * A template error that the user can recover from, for example by saving the template again.
 */
public class RecoverableTemplateException extends Exception {

    private static final long serialVersionUID = 1L;

    private final transient Object recoveryData;

    /** The recovery data is what the template library needs to recover the template. */
    public RecoverableTemplateException(String message, Object recoveryData) {
        super(message);
        this.recoveryData = recoveryData;
    }

    public Object getRecoveryData() {
        return recoveryData;
    }
}
