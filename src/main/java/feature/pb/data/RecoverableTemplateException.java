package feature.pb.data;

/**
 * A template error that the user can recover from, for example by saving the template again.
 */
public class RecoverableTemplateException extends Exception {

    private static final long serialVersionUID = 1L;

    public RecoverableTemplateException(String message) {
        super(message);
    }

    public RecoverableTemplateException(String message, Throwable cause) {
        super(message, cause);
    }
}
