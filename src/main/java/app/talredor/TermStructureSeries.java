package app.talredor;

import com.ib.jolt.ref.MarketStatus;

import feature.volatilitylab.base.CustomDate;

import java.util.List;
import java.util.Map;

/**
 * The data of a term structure chart as its tooltips read it: one series a date, one item an
 * expiry of the index.
 */
public interface TermStructureSeries {

    ExpiryIndex expiryIndex();

    MarketStatus marketStatus();

    List<CustomDate> getSeriesNames();

    int getItemCount(CustomDate d);

    Number getX(CustomDate date, int item);

    /** The value drawn for the date's series at the item, null where the expiry has none. */
    Number getY(CustomDate date, int item);

    /** The expiry time of the item. */
    Long timeAt(int item);

    /** The labelled values shown in the item's tooltip, by label; null where there are none. */
    Map<String, ? extends CharSequence> valuesAt(CustomDate date, int item);
}
