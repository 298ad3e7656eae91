package feature.pb.data;

/**
 * A backtesting template or model could not be made.
 */
public class BacktestingException extends Exception {
    private static final long serialVersionUID = 1L;
}
