package feature.evrule;

/**
 * The result of an economic value evaluation: a value, or the error that stopped it.
 */
public class EvalResult {

    private double value = Double.MAX_VALUE;
    private EvalError error;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public EvalError getError() {
        return error;
    }

    public void setError(EvalError error) {
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    /** True when a value was set and no error came. */
    public boolean isValid() {
        return !hasError() && value != Double.MAX_VALUE && !Double.isNaN(value);
    }
}
