package trader.order;

import java.util.ArrayList;
import java.util.List;

import jfix.SecurityType;

import jibtypes.OrderType;

/**
 * The order settings that the order panels follow: whether presets are chosen by security type,
 * and the order types offered.
 */
public class OrderConfig {

    private volatile boolean secTypeSelectionEnabled;
    private volatile int quantityLimit = Integer.MAX_VALUE;

    /** Whether the order settings show a panel for each security type. */
    public boolean isSecTypeSelectionEnabled() {
        return secTypeSelectionEnabled;
    }

    public void setSecTypeSelectionEnabled(boolean enabled) {
        secTypeSelectionEnabled = enabled;
    }

    /** The keys of the order types that orders of the security type may have: the supported types. */
    public List<String> getOrderTypeKeys(SecurityType type) {
        List<String> keys = new ArrayList<String>();
        for (OrderType orderType : OrderType.VALUES) {
            if (OrderType.isSupportedType(orderType) && !OrderType.isUndefined(orderType)) {
                keys.add(orderType.getKey());
            }
        }
        return keys;
    }

    /** The largest quantity that an attached order may have; Integer.MAX_VALUE: no limit. */
    public int quantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(int limit) {
        quantityLimit = limit;
    }
}
