package feature.secdeffarm.json;

/**
 * A JSON request to the security definition farm that failed: either the server answered with an
 * error, or the request never got an answer that could be read.
 */
public class SecDefJsonException extends Exception {
    private static final long serialVersionUID = 1L;

    private final boolean serverError;

    public SecDefJsonException(String message, boolean serverError) {
        super(message);
        this.serverError = serverError;
    }

    public SecDefJsonException(String message, Throwable cause) {
        super(message, cause);
        this.serverError = false;
    }

    /** True when the server answered the request with an error of its own. */
    public boolean isServerError() {
        return serverError;
    }
}
