package talrenex;

/**
 * Describes an execution and its order as text.
 */
interface ValueFormatter {
    String describe(ExecReportElement position);

    String describeOrder(OrderRow operation);
}
