package feature.lh;

/**
 * One value of the liquid hours, such as an interval of open hours, that describes itself in a
 * debug log.
 */
public interface LhValue {

    /** A short form for logs. */
    String toDisplayString();
}
