package feature.evrule;

/**
 * An error of an economic value evaluation: its kind, the id of what failed, and a message for
 * the user.
 */
public class EvalError extends CalculationError {

    private final String id;
    private String message;
    private String detail;

    public EvalError(ErrorType type) {
        this(type.name(), type);
    }

    public EvalError(String id, ErrorType type) {
        super(type);
        this.id = id;
        this.message = id;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** What the rule means for the order, as the evaluation explains it. */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return getType() + ": " + message;
    }
}
