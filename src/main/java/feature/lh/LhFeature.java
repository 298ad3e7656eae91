package feature.lh;

/**
 * A liquid hours object that describes itself in one line of a debug log, such as the hours of a
 * contract.
 */
public interface LhFeature {

    /** A short form for logs. */
    String toDisplayString();
}
