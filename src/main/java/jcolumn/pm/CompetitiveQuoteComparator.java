package jcolumn.pm;

import java.util.Comparator;

import jclient.Position;

import jcolumn.sort.SortSpec;

/**
 * Orders rows by their competitive quote text; rows without one go last. It is active while it
 * sorts a table.
 */
class CompetitiveQuoteComparator implements Comparator<Position> {

    final PMCompetitiveQuote column;
    final SortSpec spec;

    CompetitiveQuoteComparator(PMCompetitiveQuote column, SortSpec spec) {
        this.column = column;
        this.spec = spec;
    }

    boolean isActive() {
        return spec != null;
    }

    @Override
    public int compare(Position a, Position b) {
        Object first = column.getValue(a);
        Object second = column.getValue(b);
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.toString().compareTo(second.toString());
    }
}
