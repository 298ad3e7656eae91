package feature.pb.data;

/**
 * An error that names its resolution: what the user can do to resolve it.
 */
public class ResolvableException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String resolution;

    public ResolvableException(String message, String resolution) {
        super(message);
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }
}
