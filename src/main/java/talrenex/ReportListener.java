package talrenex;

/**
 * The executed price a report's listeners are told it had before a change, and its currency. An
 * ExecPrice is one.
 */
public interface ReportListener {
    double getPrice();

    String getCurrency();
}
