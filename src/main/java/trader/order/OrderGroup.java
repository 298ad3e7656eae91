package trader.order;

/**
 * The group of orders that a filter or a price request covers; its value is the sub-account that
 * reports of its orders carry.
 */
public enum OrderGroup {
    TRADING("TRADING");

    private final String value;

    OrderGroup(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
