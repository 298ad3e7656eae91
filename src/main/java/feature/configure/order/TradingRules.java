package feature.configure.order;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jfix.SecurityType;

/**
 * The order rules the server gives the session: the order types each product allows, and whether
 * order origins are the default list.
 */
public class TradingRules {
    private final Map<SecurityType, Set<String>> orderTypes = new ConcurrentHashMap<SecurityType, Set<String>>();
    private volatile boolean defaultOrigins = true;

    /** The codes of the order types the product allows (STP, POSTONLY, HID...); null when not known. */
    public Set<String> getOrderTypes(SecurityType type) {
        return type == null ? null : orderTypes.get(type);
    }

    public void setOrderTypes(SecurityType type, Set<String> codes) {
        orderTypes.put(type, codes);
    }

    /** True while the origins are the default list rather than given per product by the origin source. */
    public boolean usesDefaultOrigins() {
        return defaultOrigins;
    }

    public void setDefaultOrigins(boolean defaultOrigins) {
        this.defaultOrigins = defaultOrigins;
    }
}
