package ia.opttermstruct;

import feature.volatilitylab.base.CustomDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The dates a term structure can show: each day once, and no missing date.
 */
public final class Constraints {

    private Constraints() {
    }

    /**
     * Drops missing dates and the repeats of a day, keeping the first.
     * @return true when the list changed
     */
    public static boolean validate(List<CustomDate> dates) {
        if (dates == null) {
            return false;
        }
        boolean changed = false;
        List<CustomDate> seen = new ArrayList<>();
        for (Iterator<CustomDate> it = dates.iterator(); it.hasNext();) {
            CustomDate date = it.next();
            if (date == null || seen.stream().anyMatch(date::isSameDay)) {
                it.remove();
                changed = true;
            } else {
                seen.add(date);
            }
        }
        return changed;
    }
}
