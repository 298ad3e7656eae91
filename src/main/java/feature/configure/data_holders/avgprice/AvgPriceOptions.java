package feature.configure.data_holders.avgprice;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * The average price options of the settings: the security types whose average prices are shown
 * as their market rules show prices, rather than in the plain default format.
 */
public final class AvgPriceOptions {

    private static final Set<SecurityType> ACTIVE = ConcurrentHashMap.newKeySet();

    private AvgPriceOptions() {
    }

    /** Whether the instrument's average price is shown in its market rules' format. */
    public static boolean isActive(Instrument2 instrument) {
        SecurityType type = instrument.getSecType();
        return type != null && ACTIVE.contains(type);
    }

    public static void setActive(SecurityType type, boolean active) {
        if (active) {
            ACTIVE.add(type);
        } else {
            ACTIVE.remove(type);
        }
    }
}
