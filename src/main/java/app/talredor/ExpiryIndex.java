/*
 * Builds an immutable index from a set of expiry names, pairing each name that parses with its
 * Expiry, its time in epoch milliseconds and a display label. Names are walked in sorted order,
 * and each parsed one is appended to all three lists together. A position found in the times list
 * therefore also picks the matching expiry and label. A separate name-to-time map gives direct
 * lookups by name.
 */
package app.talredor;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Lists;
import com.ib.jolt.util.Maps;

import feature.formatter.DerivedDateFormat;
import feature.formatter.DerivedDateLabel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;

import veldaren.wintab.ModelChange;

import twslaunch.jutils.ExpiryFormats;

/**
 * A map for expiry attributes of chart data.
 */
public final class ExpiryIndex implements ModelChange {

    /**
     * Holds every input name, sorted, including names that fail to parse, so size() and isEmpty()
     * count those names while the lists below do not.
     */
    private final SortedSet<String> expiryNames;
    private List<Expiry> expiries;
    private List<Long> times;
    private List<CharSequence> labels;
    private SortedMap<String, Long> timeByExpiry;

    public int size() {
        return this.expiryNames.size();
    }

    public boolean isEmpty() {
        return this.expiryNames.isEmpty();
    }

    public SortedSet<String> getNames() {
        return this.expiryNames;
    }

    public List<Expiry> getExpiries() {
        return this.expiries;
    }

    public List<CharSequence> getLabels() {
        return this.labels;
    }

    public List<Long> getTimes() {
        return this.times;
    }

    public Long getTime(String expName) {
        return this.timeByExpiry.get(expName);
    }

    public ExpiryIndex(Set<String> expiries) {
        this.expiryNames = Collections.unmodifiableSortedSet(new TreeSet<String>(expiries));
        NavigableMap<String, Long> timeMap = Maps.newTreeMap();
        List<Expiry> expiryList = new ArrayList<>(this.expiryNames.size());
        List<Long> timeList = new ArrayList<>(this.expiryNames.size());
        List<CharSequence> labelList = new ArrayList<>(this.expiryNames.size());
        for (String expName : this.expiryNames) {
            Expiry exp = parseExpiry(expName);
            // An unparseable name is left out of every list and of the time map. For example,
            // three names with one bad one give size() 3 but lists of length 2.
            if (exp == null) {
                continue;
            }
            expiryList.add(exp);
            Long timeInMillis = exp.cal().getTimeInMillis();
            timeMap.put(expName, timeInMillis);
            timeList.add(timeInMillis);
            CharSequence label = new DerivedDateLabel(DerivedDateFormat.LAST_TRADING_DAY_FULL, expName);
            labelList.add(label);
        }
        this.expiries = Lists.unmodifiable(expiryList);
        this.times = Lists.unmodifiable(timeList);
        this.labels = Lists.unmodifiable(labelList);
        this.timeByExpiry = Collections.unmodifiableSortedMap(timeMap);
    }

    public CharSequence getLabel(long timestamp) {
        int index = this.indexOfTime(timestamp);
        return index >= 0 ? this.labels.get(index) : null;
    }

    /**
     * Collections.binarySearch returns a negative value when the timestamp is absent, and getLabel
     * turns that into null. If two names share one time, either position may be returned.
     */
    public int indexOfTime(long timestamp) {
        return Collections.binarySearch(this.times, timestamp);
    }

    @Override
    public String toString() {
        return this.expiryNames.toString();
    }

    private static Expiry parseExpiry(String expName) {
        try {
            return new Expiry(expName, ExpiryFormats.DEFAULT);
        } catch (ParseException e) {
            // ignore
            return null;
        }
    }
}
