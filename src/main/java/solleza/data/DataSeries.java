/*
 * Holds an ordered list of named entries, each wrapping a NewsSection, and offers index-based
 * access that forwards to the section at a given position. Most value getters take the section
 * position (whichOne) plus a value index and delegate to that section; bulk operations such as
 * reset, update, setting a long value and clearing indicators loop over every position. The range
 * methods merge the sections' ranges into one ValueRange, and the Min/Max/Low/High wrappers
 * substitute fixed defaults when no range exists. As an Observable, it notifies observers after
 * updateAll when at least one section exists, or when notifySeriesChanged is called. For logging,
 * it prints and filters its entries.
 */
package solleza.data;

import com.ib.support.indicator.ValueRange;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.logging.Level;

import jutils.ChartDebugLog;
import jutils.Log;
import jutils.LogFilter;

public class DataSeries extends Observable implements jutils.Loggable, Iterable<Environment> {
    /**
     * Set once by the constructor and only read back through getSeriesIndex.
     */
    private int seriesIndex;

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public DataSeries(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    /**
     * Created in the instance initializer, which runs before the constructor body, so it exists
     * before any constructor code.
     */
    private final EntryList points;

    {
        points = new EntryList();
    }

    /**
     * Builds a new list of the sections in iteration order; the list is new, but the section
     * objects are the ones held by the entries.
     */
    public List<NewsSection> copyPoints() {
        List<NewsSection> result = new ArrayList<NewsSection>();
        for (Environment point : points) {
            result.add((point).getSection());
        }
        return result;
    }

    public void clearPoints() {
        points.clear();
    }

    /**
     * Returns null when the index is at or past the end, or when the entry found is null.
     */
    public String labelAt(int index) {
        String key;
        if (index < points.size()) {
            Environment entry = points.getEntry(index);
            key = entry == null ? null : entry.getName();
        } else {
            key = null;
        }
        return key;
    }

    public String titleAt(int index) {
        String result;
        if (index < points.size()) {
            Environment entry = points.getEntry(index);
            result = (entry == null ? null : entry.getTitle());
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Linear scan that returns the section of the first entry whose name equals the argument, or
     * null when no entry matches.
     */
    public NewsSection findPoint(String name) {
        NewsSection result = null;
        for (int i = 0; i < points.size(); i++) {
            Environment point = points.getEntry(i);
            if (point.getName().equals(name)) {
                result = point.getSection();
                break;
            }
        }
        return result;
    }

    /**
     * Only the upper bound is checked here, unlike entryAt, which also rejects negative indexes.
     */
    public NewsSection pointAt(int index) {
        NewsSection result = null;
        if (index < points.size()) {
            result = (points.getEntry(index).getSection());
        }
        return result;
    }

    public Environment entryAt(int index) {
        Environment result = null;
        if (index >= 0) {
            if (index < points.size()) {
                result = (points.getEntry(index));
            }
        }
        return result;
    }

    public int addPoint(String name, NewsSection point) {
        return addEntry(new Environment(name, point));
    }

    /**
     * Returns size() minus one after the add; e.g. adding to a series holding 3 entries returns 3.
     */
    public int addEntry(Environment aSeries) {
        points.add(aSeries);
        return (points.size() - 1);
    }


    public void removeEntry(String name) {
        points.removeByName(name);
    }

    // keeps the bounds of the last series that has a range
    public ValueRange getOverallRange() {
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;

        for (int i = 0; i < size(); ++i) {
            NewsSection serie = pointAt(i);

            ValueRange range = serie.getRange();
            if (range != null) {
                min = Math.round(range.getLow());
                max = Math.round(range.getHigh());
            }
        }

        return ((min == Long.MAX_VALUE || max == Long.MIN_VALUE) ? null : new ValueRange(min, max));
    }

    // prefers the bounds of the primary series, else the bounds of all series
    public ValueRange getRange(boolean bigDecimal) {
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;
        long minEx = Long.MAX_VALUE;
        long maxEx = Long.MIN_VALUE;

        for (int i = 0; i < size(); ++i) {
            NewsSection serie = pointAt(i);
            ValueRange range = serie.getValueRange();
            if (range != null) {
                long current = Math.round(range.getLow());
                if (current < min) {
                    min = current;
                }
                if (serie.isPrimary() && current < minEx) {
                    minEx = current;
                }

                current = Math.round(range.getHigh());
                if (current > max) {
                    max = current;
                }
                if (serie.isPrimary() && current > maxEx) {
                    maxEx = current;
                }
            }
        }

        ValueRange r;
        // Both primary bounds must have been found; otherwise the bounds over all series are used,
        // and null is returned when no series has a range.
        if (minEx != Long.MAX_VALUE && maxEx != Long.MIN_VALUE) {
            r = new ValueRange(minEx, maxEx);
        } else if (min != Long.MAX_VALUE && max != Long.MIN_VALUE) {
            r = new ValueRange(min, max);
        } else {
            r = null;
        }
        return r;
    }

    /**
     * Falls back to Long.MIN_VALUE widened to double when getRange returns null; getRangeMax falls
     * back to Long.MAX_VALUE.
     */
    public double getRangeMin(boolean bigDecimal) {
        ValueRange range = getRange(bigDecimal);
        double min;
        if (range != null) {
            min = range.getLow();
        } else {
            min = Long.MIN_VALUE;
        }
        return min;
    }

    public double getRangeMax(boolean bigDecimal) {
        ValueRange range = getRange(bigDecimal);
        double max;
        if (range != null) {
            max = range.getHigh();
        } else {
            max = Long.MAX_VALUE;
        }
        return max;
    }

    /**
     * Same fallback as getRangeMin, but based on getOverallRange.
     */
    public double getOverallMin() {
        ValueRange range = getOverallRange();
        double min;
        if (range != null) {
            min = range.getLow();
        } else {
            min = Long.MIN_VALUE;
        }
        return min;
    }

    public double getOverallMax() {
        ValueRange range = getOverallRange();
        double max;
        if (range != null) {
            max = range.getHigh();
        } else {
            max = Long.MAX_VALUE;
        }
        return max;
    }

    public double valueAsDouble(int whichOne, int index) {
        return valueAt(whichOne, index).doubleValue();
    }

    public Number valueAt(int whichOne, int index) {
        return pointAt(whichOne).getValue(index);
    }

    public Date dateAt(int whichOne, int index) {
        return pointAt(whichOne).getDate(index);
    }

    /**
     * Delegates to the fifth value of the section, not to valueAt.
     */
    public double doubleValueAt(int whichOne, int index) {
        return fifthValueAsDouble(whichOne, index);
    }

    public Number doubleAt(int whichOne, int index) {
        return new Double(doubleValueAt(whichOne, index));
    }

    public double secondValueAsDouble(int whichOne, int index) {
        return secondValueAt(whichOne, index).doubleValue();
    }

    public Number secondValueAt(int whichOne, int index) {
        return pointAt(whichOne).getSecondValue(index);
    }

    public double thirdValueAsDouble(int whichOne, int index) {
        return thirdValueAt(whichOne, index).doubleValue();
    }

    public Number thirdValueAt(int whichOne, int index) {
        return pointAt(whichOne).getThirdValue(index);
    }

    public double fourthValueAsDouble(int whichOne, int index) {
        return fourthValueAt(whichOne, index).doubleValue();
    }

    public Number fourthValueAt(int whichOne, int index) {
        return pointAt(whichOne).getFourthValue(index);
    }

    public double fifthValueAsDouble(int whichOne, int index) {
        return fifthValueAt(whichOne, index).doubleValue();
    }

    public Number fifthValueAt(int whichOne, int index) {
        return pointAt(whichOne).getFifthValue(index);
    }

    public Number sixthValueAt(int whichOne, int index) {
        return pointAt(whichOne).getSixthValue(index);
    }

    public Number seventhValueAt(int whichOne, int index) {
        return pointAt(whichOne).getSeventhValue(index);
    }

    public Number eighthValueAt(int whichOne, int index) {
        return pointAt(whichOne).getEighthValue(index);
    }

    public boolean flagAt(int whichOne, int index) {
        return pointAt(whichOne).getFlag(index);
    }

    /**
     * Always yields a boxed 0.0, because zeroValue ignores its arguments.
     */
    public Number zeroValueAt(int whichOne, int index) {
        return new Double(zeroValue(whichOne, index));
    }

    public double zeroValue(int whichOne, int index) {
        return 0;
    }

    public int size() {
        return points.size();
    }

    public int getScale(int whichOne) {
        return pointAt(whichOne).getScale();
    }

    public long timestampAt(int whichOne) {
        return pointAt(whichOne).getTimestamp();
    }

    public void setLongAt(int whichOne, long date) {
        pointAt(whichOne).setLongValue(date);
    }

    public void setLongForAll(long timestamp) {
        for (int i = 0; i < points.size(); ++i) {
            setLongAt(i, timestamp);
        }
    }

    public Comparable keyAt(int whichOne) {
        return labelAt(whichOne);
    }

    public void resetAll() {
        for (int i = 0; i < size(); ++i) {
            resetAt(i);
        }
    }

    public void resetAt(int whichOne) {
        pointAt(whichOne).reset();
    }

    /**
     * Observers are notified once after all sections are updated, and not at all when the series
     * is empty.
     */
    public void updateAll() {
        for (int i = 0; i < size(); ++i) {
            updateAt(i);
        }
        if (size() <= 0) {
            return;
        }
        // setChanged is required first, because Observable.notifyObservers does nothing unless the
        // changed flag is set; notifying clears the flag again.
        notifySeriesChanged();
    }

    public void updateAt(int whichOne) {
        pointAt(whichOne).update();
    }

    // 1 when there is no series or the first series has no scale
    public long valueLongAt(int whichOne) {
        return size() == 0 || getScale(0) == 0 ? 1L : pointAt(whichOne).getLongValue();
    }

    public double rawDoubleAt(int whichOne) {
        return pointAt(whichOne).getRawDouble();
    }

    public double rawAt(int whichOne, int index) {
        return pointAt(whichOne).getRaw(index);
    }

    public double valueForAt(long date, int index) {
        return pointAt(index).getValueFor(date);
    }

    public long longForAt(long timestamp, int index) {
        return pointAt(index).getLongFor(timestamp);
    }

    public TextLines textAt(long date, int index) {
        return pointAt(index).getText(date);
    }

    public boolean isEnabledAt(int whichOne) {
        return pointAt(whichOne).isEnabled();
    }

    public void setFlagAt(int index, boolean on) {
        pointAt(index).setFlag(on);
    }

    public void notifySeriesChanged() {
        setChanged();
        notifyObservers();
    }

    /**
     * Returns 0 rather than an extreme value when no finite range exists; getOverallHigh does the
     * same.
     */
    public double getOverallLow(boolean bigDecimal) {
        ValueRange range = getFiniteRange(bigDecimal);
        double min;
        if (range != null) {
            min = range.getLow();
        } else {
            min = 0.;
        }
        return min;
    }

    public double getOverallHigh(boolean bigDecimal) {
        ValueRange range = getFiniteRange(bigDecimal);
        double max;
        if (range != null) {
            max = range.getHigh();
        } else {
            max = 0.;
        }
        return max;
    }

    /**
     * Each bound counts only when Log.isValid accepts it, so low and high are merged
     * independently. Example: ranges [2, 5] and [1, invalid] give [1, 5]. The result is null if no
     * valid low or no valid high was found.
     */
    public ValueRange getFiniteRange(boolean bigDecimal) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;

        int size = size();
        for (int i = 0; i < size; ++i) {
            NewsSection serie = pointAt(i);

            ValueRange range = serie.getFiniteRange(bigDecimal);
            if (range != null) {
                double close = range.getLow();
                double end = range.getHigh();
                if (Log.isValid(close)) {
                    min = Math.min(min, close);
                }
                if (Log.isValid(end)) {
                    max = Math.max(max, end);
                }
            }
        }
        return (min == Double.POSITIVE_INFINITY || max == Double.NEGATIVE_INFINITY ? null : new ValueRange(min, max));
    }

    public void clearIndicators() {
        for (int i = 0; i < size(); ++i) {
            pointAt(i).clearIndicators();
        }
    }

    public boolean setValueAt(int whichOne, double value) {
        return pointAt(whichOne).setValue(value);
    }

    /**
     * Calls applyLong on each section, whereas setLongForAll goes through setLongValue.
     */
    public void setAllLong(long date) {
        for (int i = 0; i < size(); ++i) {
            pointAt(i).applyLong(date);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (Environment environment : points) {
            sb.append(environment.getSection());
        }

        return sb.toString();
    }

    @Override
    public void printLog(PrintWriter out, Level level, LogFilter filter) {
        boolean headerPrinted = false;
        for (Environment environment : points) {
            boolean matches = environment.matches(filter);
            if (matches) {
                ChartDebugLog.printRule(out);
                headerPrinted = true;
                environment.printLog(out, level, filter);
            }
        }
        if (headerPrinted) {
            ChartDebugLog.printRule(out);
        }
    }

    @Override
    public boolean matches(LogFilter filter) {
        boolean result = false;
        for (Environment environment : points) {
            boolean matches = environment.matches(filter);
            if (matches) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public Iterator<Environment> iterator() {
        return points.iterator();
    }
}
