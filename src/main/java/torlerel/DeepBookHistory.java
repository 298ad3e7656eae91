/*
 * Accumulates timestamped price points for one MuniDeepBookData.Type in a CopyOnWriteArrayList, so
 * readers can iterate while points are added or cleared. NONE is a shared instance for the NONE
 * type.
 */
package torlerel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeepBookHistory {
    public static final DeepBookHistory NONE =
            new DeepBookHistory(MuniDeepBookData.Type.NONE);

    private final List<DeepBookPoint> entries = new CopyOnWriteArrayList<>();

    private final MuniDeepBookData.Type type;

    public DeepBookHistory(MuniDeepBookData.Type type) {
        this.type = type;
    }

    public List<DeepBookPoint> getEntries(MuniDeepBookData.Type type) {
        // Returns the live list only when the requested type matches this history's type; any
        // other type gets the immutable empty list, so asking a NONE history for another type
        // yields no points.
        return type == this.type ? entries : Collections.EMPTY_LIST;
    }

    public List<DeepBookPoint> getPoints(MuniDeepBookData.Type type) {
        return getEntries(type);
    }

    public void addEntry(long timestamp, double price) {
        entries.add(new DeepBookPoint(timestamp, price));
    }

    public void addEntryWithBounds(
            long timestamp,
            double price,
            double secondaryValue) {
        entries.add(new DeepBookPoint(timestamp, price, secondaryValue));
    }

    public void clearEntries() {
        entries.clear();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
