package jcolumn.pm;

import java.util.Comparator;

import feature.pricing.PriceLevel;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.sort.SortSpec;

/**
 * Orders rows by the high (ask) edge of their instrument's price level; rows without one go last.
 */
public class AskComparator implements Comparator<Position> {

    private final SortSpec spec;

    public AskComparator(SortSpec spec) {
        this.spec = spec;
    }

    public SortSpec getSpec() {
        return spec;
    }

    @Override
    public int compare(Position a, Position b) {
        return Double.compare(edgeOf(a), edgeOf(b));
    }

    private static double edgeOf(Position position) {
        Instrument2 instrument = position == null ? null : position.getInstrument();
        PriceLevel level = instrument == null ? null : instrument.getPriceLevel();
        return level == null || !level.hasHighEdge() ? Double.MAX_VALUE : level.getHighEdge();
    }
}
