/*
 * Sorts positions by the AVERAGE agency rating. Each position is resolved to its exchange path
 * through RatingsColumn.getExchangePath, and the comparison is delegated to
 * AgencyRatingComparator, which breaks ties on the paths themselves.
 */
package jcolumn.bondanalytic;

import java.util.Comparator;

import jclient.Position;

import elrelin.ExchangePath;

final class AverageRatingComparator implements Comparator<Position> {
    private final Comparator<ExchangePath> averageComparator;

    AverageRatingComparator() {
        this.averageComparator = new AgencyRatingComparator(MoodyRatingComparator.Agency.AVERAGE);
    }

    @Override
    public int compare(final Position position0, final Position position1) {
        final ExchangePath path0 = RatingsColumn.getExchangePath((Object) position0);
        final ExchangePath path1 = RatingsColumn.getExchangePath((Object) position1);
        return this.averageComparator.compare(path0, path1);
    }
}
