package solleza.data;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

/**
 * Where a chart marker takes its price from: a value of the contract's quote.
 */
public interface PriceSource {

    /** The price for the contract's quote as read with the preference; Double.MAX_VALUE while it has none. */
    double getPrice(Instrument2 contract, KeepAlivePreference preference);
}
