package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Copyable;

/**
 * A list of chart items; a copy holds the same items.
 */
public class MarkerList<E extends TwsChartMarker> extends ArrayList<E> implements Copyable<MarkerList<E>> {

    private static final long serialVersionUID = 1L;

    @Override
    public MarkerList<E> copy() {
        MarkerList<E> copy = new MarkerList<E>();
        copy.addAll(this);
        return copy;
    }

    /** Lists are told apart by identity: two lists of the same items are still two lists. */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
