package trader.order;

/**
 * The kind of report that a filter or hotkey context of the executions window covers; its code is
 * the sub-account that the reports of that kind carry.
 */
public enum OrderType {
    NONE(""),
    EXECUTION("EXECUTION");

    private final String code;

    OrderType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
