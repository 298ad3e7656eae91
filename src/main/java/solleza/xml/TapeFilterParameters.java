package solleza.xml;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import solleza.settings.SubscriptionKey;
import solleza.settings.TimeSalesColumn;

/**
 * The filter of a time and sales tape: the tick types it shows and those it leaves out.
 */
public class TapeFilterParameters {

    /** The value the tape of a contract filters its last trades on, by the contract's key. */
    private static final Map<Object, TimeSalesColumn> priceTypes = new ConcurrentHashMap<Object, TimeSalesColumn>();

    private Set<Object> includedTypes = Collections.emptySet();
    private Set<Object> excludedTypes = Collections.emptySet();

    public void setIncludedTypes(Set<?> types) {
        includedTypes = new HashSet<Object>(types);
    }

    public void setExcludedTypes(Set<?> types) {
        excludedTypes = new HashSet<Object>(types);
    }

    @Override
    public String toString() {
        return "included=" + includedTypes + " excluded=" + excludedTypes;
    }

    /** What the contract's tape filters its last trades on: LAST_PRICE unless set. */
    public static TimeSalesColumn getPriceType(Instrument2 contract) {
        final TimeSalesColumn type = contract == null ? null : priceTypes.get(contract.contractKey());
        return type == null ? SubscriptionKey.LAST_PRICE : type;
    }

    public static void setPriceType(Instrument2 contract, TimeSalesColumn type) {
        priceTypes.put(contract.contractKey(), type);
    }
}
