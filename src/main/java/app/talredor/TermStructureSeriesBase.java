package app.talredor;

import com.ib.jolt.ref.MarketStatus;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.Holder;
import com.ib.jolt.util.Lists;
import com.ib.jolt.util.Maps;
import com.ib.jolt.util.Objects;

import feature.volatilitylab.base.CustomDate;

import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;

import veldaren.wintab.SeriesDataset;

/**
 * Provides all value management for use in a term structure chart data set.
 * Values are kept per series date using <code>Map&lt;CustomDate, Map&lt;Long, V&gt; &gt;</code>, where the inner
 * map is keyed by expiration time.
 *
 * @param <V> the type of quotations set in the data set
 */
public abstract class TermStructureSeriesBase<V> extends SeriesDataset implements Destroyable, TermStructureSeries, ContentColumn {
    protected final Instrument2 instrument;
    protected final List<CustomDate> seriesDates;
    protected final Map<CustomDate, Map<Long, V>> valuesByDate;
    protected final Holder<ExpiryIndex> expiryIndexHolder;
    private TermStructureDomainMode domainMode;
    /**
     * Current market status of data source
     */
    private MarketStatus marketStatus;

    protected abstract void initValues(CustomDate d, Map<Long, V> data);

    public TermStructureDomainMode getDomainMode() {
        return this.domainMode;
    }

    public void setDomainMode(TermStructureDomainMode domainMode) {
        this.domainMode = domainMode;
    }

    @Override
    public ExpiryIndex expiryIndex() {
        return this.expiryIndexHolder.get();
    }

    @Override
    public MarketStatus marketStatus() {
        return this.marketStatus;
    }

    @Override
    public MarketStatus getMarketStatus() {
        return marketStatus();
    }

    /**
     * Creates the data set for the given series dates, taking the market status and the values of each date from
     * the source set when one is given.
     *
     * @param source predecessor set to take values from, may be {@code null}
     * @param seriesDates set of dates to be drawn as series
     * @param expiries set of option expirations to be used as domain values (x axis)
     * @param instrument the instrument for which the data come from
     */
    public TermStructureSeriesBase(TermStructureSeriesBase<V> source, SortedSet<CustomDate> seriesDates,
            Holder<ExpiryIndex> expiries, Instrument2 instrument) {
        this.instrument = instrument;
        // A series index is a position in this list, which follows the sorted order of the given
        // set.
        this.seriesDates = Lists.toUnmodifiableList(seriesDates);
        this.expiryIndexHolder = expiries;
        // initValues must store a map for the date in valuesByDate. getOrCreateValues reads it
        // back, and if nothing is stored, puts do nothing.
        this.valuesByDate = Maps.newConcurrentHashMap(this.seriesDates.size());
        // With no source, the status starts as UNKNOWN. Otherwise the predecessor's status is
        // kept.
        this.marketStatus = source == null ? MarketStatus.UNKNOWN : source.marketStatus;
        for (CustomDate date : this.seriesDates) {
            // Values are carried over only for dates that are still drawn. New dates get null and
            // start empty. This call runs before subclass fields are initialized.
            Map<Long, V> data = source == null ? null : source.valuesByDate.get(date);
            this.initValues(date, data);
        }
    }

    @Override
    public void destroy() {
        this.valuesByDate.clear();
    }

    @Override
    public int getSeriesCount() {
        return this.seriesDates.size();
    }

    @Override
    public List<CustomDate> getSeriesNames() {
        return this.seriesDates;
    }

    @Override
    public int getItemCount(CustomDate d) {
        // Any date with a map, even an empty one, reports every expiry as an item, so items can
        // have no value.
        return this.valuesByDate.containsKey(d) ? this.expiryIndex().size() : 0;
    }

    @Override
    public Number getX(CustomDate date, int item) {
        // The domain mode stays null until setDomainMode is called, and this call needs it set.
        return domainMode.getX(this, date, item);
    }

    @Override
    public Long timeAt(int item) {
        // The item index is a position in the expiry times list, so an index past its end throws.
        return this.expiryIndex().getTimes().get(item);
    }

    public void clearValuesFor(Iterable<CustomDate> dates) {
        for (CustomDate date : dates) {
            // Maps are emptied but kept, so getItemCount still counts every expiry for these
            // dates.
            Map<Long, V> dateValues = this.getValuesFor(date);
            if (dateValues != null) {
                dateValues.clear();
            }
        }
    }

    /**
     * Set the market status on the data source for this data set
     *
     * @param status market status to apply
     */
    public void setMarketStatus(MarketStatus status) {
        // Unknown statuses are ignored, so a known status is never overwritten by an unknown one.
        if (!MarketStatus.isKnown(status)) {
            return;
        }
        if (status == this.marketStatus) {
            return;
        }
        this.marketStatus = status;
    }

    /**
     * Returns the values for a specific date if available
     *
     * @param date the date to look for
     * @return {@code null} or a valid {@link Map} instance for the {@code date}
     */
    protected Map<Long, V> getValuesFor(CustomDate date) {
        return this.valuesByDate.get(date);
    }

    /**
     * Returns the values for a specific date allocating them if necessary
     *
     * @param date the date to look for
     * @return the {@link Map} instance for the {@code date}
     */
    protected Map<Long, V> getOrCreateValues(CustomDate date) {
        Map<Long, V> dateValues = this.getValuesFor(date);
        if (dateValues == null) {
            this.initValues(date, null);
            dateValues = this.getValuesFor(date);
        }
        return dateValues;
    }

    /**
     * Returns the expiration value at a specific index in the chart model
     *
     * @param date the date to look for
     * @param index the item index of the expiration
     * @return the {@link V} expiration value or {@code null} if not set or unknown time
     */
    protected V valueAt(CustomDate date, int index) {
        return this.valueFor(date, this.timeAt(index));
    }

    /**
     * Returns the expiration value for a specific timestamp
     *
     * @param date the date to look for
     * @param timestamp the expiration reference time
     * @return the {@link V} expiration value or {@code null} if not set or unknown time
     */
    protected V valueFor(CustomDate date, Long timestamp) {
        Map<Long, V> dateValues = this.getValuesFor(date);
        return dateValues != null ? dateValues.get(timestamp) : null;
    }

    /**
     * Sets the expiration value for a specific {@code date}
     *
     * @param date the date to look for
     * @param expiry the expiration reference name
     * @param value the expiration value to set
     * @return {@code true} if the value changed or {@code false} if unchanged or an unknown time
     */
    public boolean putValue(CustomDate date, String expiry, V value) {
        boolean changed = false;
        Map<Long, V> dateValues = this.getOrCreateValues(date);
        if (dateValues != null) {
            changed = this.putValueInto(dateValues, expiry, value);
        }
        return changed;
    }

    /**
     * Sets the current set of values for expiration of a specific date
     *
     * @param date the date to look for
     * @param expValues the map of expiration names with values
     * @return {@code true} if any value changed or {@code false} otherwise
     */
    public boolean putValues(CustomDate date, Map<String, ? extends V> expValues) {
        // The lambda cannot assign a local variable, so the flag is held in an AtomicBoolean.
        AtomicBoolean changed = new AtomicBoolean();
        // An empty map changes nothing and allocates no storage for the date.
        if (Maps.size(expValues) > 0) {
            Map<Long, V> dateValues = this.getOrCreateValues(date);
            if (dateValues != null) {
                expValues.forEach((expiry, value) -> {
                    this.putAndFlag(dateValues, changed, expiry, value);
                });
            }
        }
        return changed.get();
    }

    /**
     * Returns the reference time for a specific expiration series
     *
     * @param expiry the expiration date to look for time
     * @return the {@link Long} time value or {@code null} if not available
     */
    protected Long getTime(String expiry) {
        return this.expiryIndex().getTime(expiry);
    }

    /**
     * Sets the value for an expiration in the values of a specific date
     *
     * @param dateValues the values for all expirations for a specific date
     * @param expiry the expiration date name
     * @param value the {@link V} value set for expiration date/time
     * @return {@code true} if the value changed or {@code false} if unchanged or an unknown time
     */
    private boolean putValueInto(Map<Long, V> dateValues, String expiry, V value) {
        Long time = this.getTime(expiry);
        // Expiries the index does not know, including unparsable names, are dropped.
        if (time == null) {
            return false;
        }
        V prev = dateValues.put(time, value);
        // The first put of a non-null value counts as a change, as does any value differing from
        // the previous one.
        return !Objects.equals(prev, value);
    }

    private void putAndFlag(Map<Long, V> dateValues, AtomicBoolean changed, String expiry, Object val) {
        // The cast is unchecked, so a wrong value type only fails later, when the value is read.
        if (this.putValueInto(dateValues, expiry, (V)val)) {
            changed.set(true);
        }
    }
}
