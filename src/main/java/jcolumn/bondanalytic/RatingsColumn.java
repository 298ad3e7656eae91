package jcolumn.bondanalytic;

import java.util.Comparator;

import javax.swing.JLabel;

import elrelin.ExchangePath;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.TickerColumn;
import jcolumn.sort.SortSpec;

/**
 * The agency ratings of a bond. They come as a path of the row's instrument: the route parts
 * name the agencies, the path parts at the same places hold their ratings.
 */
public class RatingsColumn extends TickerColumn {

    public RatingsColumn() {
        super(63, 1180, ColumnDefaults.DEFAULT);
        setAlignment(JLabel.LEFT);
    }

    /** The ratings path of the row's instrument, or null. */
    public static ExchangePath getExchangePath(Object row) {
        if (!(row instanceof Position)) {
            return null;
        }
        Instrument2 instrument = ((Position) row).getInstrument();
        return instrument == null ? null : instrument.getRatingsPath();
    }

    /** The ratings as "agency rating" pairs separated by commas; null without ratings. */
    public static String getRatingText(Object row) {
        ExchangePath path = getExchangePath(row);
        if (path == null) {
            return null;
        }
        String[] agencies = path.getRouteParts();
        String[] ratings = path.getPathParts();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < agencies.length && i < ratings.length; i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(agencies[i]).append(' ').append(ratings[i]);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    @Override
    public Object getValue(Position position) {
        return getRatingText(position);
    }

    @Override
    public Comparator<Position> getComparator(SortSpec spec) {
        return new AverageRatingComparator();
    }
}
