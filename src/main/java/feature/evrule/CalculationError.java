package feature.evrule;

/**
 * Why an economic value could not be computed.
 */
public class CalculationError {

    /** The kinds of failure. */
    public enum ErrorType {
        /** A leg of the combo has no data to value it with. */
        MISSING_LEG_DATA
    }

    private final ErrorType type;

    public CalculationError(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
