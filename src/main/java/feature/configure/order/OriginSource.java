package feature.configure.order;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.SecurityType;

/**
 * The order origins the server offers per product, where it does not use the default list.
 */
public class OriginSource {
    private final Map<SecurityType, List<String>> origins = new ConcurrentHashMap<SecurityType, List<String>>();

    /** The origin texts offered for the product; empty when none were given. */
    public List<String> getOrigins(SecurityType type) {
        List<String> list = type == null ? null : origins.get(type);
        return list == null ? Collections.<String>emptyList() : list;
    }

    public void setOrigins(SecurityType type, List<String> texts) {
        origins.put(type, texts);
    }

    /** True once the server gave origins for some product. */
    public boolean isAvailable() {
        return !origins.isEmpty();
    }
}
