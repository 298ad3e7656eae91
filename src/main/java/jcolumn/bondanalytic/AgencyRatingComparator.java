/*
 * Orders exchange paths by the average weight of their agency ratings, and compares the paths
 * themselves only when the averages tie. averageRating walks the agencies in agency.dependent().
 * For each one it uses findAgencyIndex to locate the agency among the path's route parts and
 * ratingAt to read the rating at the same index of the path parts. It then averages the weights
 * the agency assigns to those ratings. The static agency sets are handed out by package-level
 * getters.
 */
package jcolumn.bondanalytic;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

import jcolumn.bondanalytic.MoodyRatingComparator.Agency;

import elrelin.ExchangePath;

import jutils.Log;

public class AgencyRatingComparator implements Comparator<ExchangePath> {

    /**
     * Compared after ratingAt upper-cases the entry, so a lower-case "nr" is skipped as well.
     */
    private static String notRated = "NR";
    /**
     * The getters below return these instances directly, so every caller shares the same set.
     */
    private static Set<Agency> moodyAgencies = EnumSet.of(Agency.MOODY);
    private static Set<Agency> spAgencies = EnumSet.of(Agency.SP);
    private static Set<Agency> fitchAgencies = EnumSet.of(Agency.FITCH);
    private static Set<Agency> allAgencies = EnumSet.of(Agency.MOODY, Agency.FITCH, Agency.SP);

    private final Agency agency;

    public AgencyRatingComparator(final Agency agency) {
        this.agency = agency;
    }

    /**
     * A non-zero difference between the averages decides the order; only a tie falls through to
     * Log.compareObjects on the getPath() values.
     */
    @Override
    public int compare(final ExchangePath path0, final ExchangePath path1) {
        final int flag = Agency.flag();
        final int c = Log.compareValues(averageRating(path0, this.agency), averageRating(path1, this.agency));
        if (c != 0) {
            return c;
        }

        ExchangePath first = path0;
        try {
            // When the flag is 0, a null path on either side returns the tie value 0 instead of
            // reaching getPath(); first is reset to path0 before the final comparison.
            if (flag == 0) {
                if (first == null) {
                    return c;
                }
                first = path1;
                if (first == null) {
                    return c;
                }
                first = path0;
            }
            return Log.compareObjects(first.getPath(), path1.getPath());
        }
        catch (IllegalArgumentException ex) {
            throw passException(ex);
        }
    }

    /**
     * Returns the mean weight of the usable ratings, or null when none is found. Example: ratings
     * weighing 2.0 and 4.0 sum to 6.0 over a count of 2, giving 3.0.
     */
    public static Double averageRating(final ExchangePath path, final Agency agency) {
        final int flag = Agency.flag();
        Double n = null;
        int n2 = 0;
        final Iterator iterator = agency.dependent().iterator();
        while (iterator.hasNext()) {
            final Agency dependentAgency = (Agency) iterator.next();
            final int agencyIndex = findAgencyIndex(path, dependentAgency);
            // A non-zero flag ends the method after the first lookup, before any weight is added,
            // so the result is null.
            if (flag != 0) {
                return n;
            }
            if (agencyIndex == -1) {
                continue;
            }
            final String rating = ratingAt(path, agencyIndex);
            // missing and "not rated" entries are left out of the average
            if (rating == null || rating.equals(notRated)) {
                continue;
            }
            final Double weight = dependentAgency.ratingWeight(rating);
            // One rating without a weight voids the whole average rather than being skipped.
            if (weight == null) {
                return null;
            }
            n = (n == null) ? weight : n + weight;
            ++n2;
        }
        if (n == null) {
            return n;
        }
        return n / n2;
    }

    /**
     * Scans the route parts from the last entry back, skipping entries that name no agency, and
     * stops at the first match. With flag 0 it returns -1 when no entry matches or the path is
     * null. Example: parts {"X", "MOODY", "SP"} searched for MOODY check index 2, then stop at 1.
     */
    public static int findAgencyIndex(final ExchangePath exchangePath, final Agency agency) {
        final int flag = Agency.flag();
        if (flag == 0 && exchangePath == null) {
            return -1;
        }
        int i = exchangePath.getRouteParts().length - 1;
        do {
            try {
                if (i < 0 || Agency.valueOf(exchangePath.getRouteParts()[i]) == agency && flag == 0) {
                    break;
                }
            }
            catch (IllegalArgumentException ex) {
                // entries that are no agency are skipped
            }
            --i;
        } while (flag == 0);
        return i;
    }

    /**
     * Returns the path part at index n, upper-cased, or null when n is past the end; averageRating
     * drops a -1 index before calling this.
     */
    public static String ratingAt(final ExchangePath exchangePath, final int n) {
        String s = null;
        try {
            if (n < exchangePath.getPathParts().length) {
                s = exchangePath.getPathParts()[n].toUpperCase();
            }
        }
        catch (IllegalArgumentException ex) {
            throw passException(ex);
        }
        return s;
    }

    static Set getMoodyAgencies() {
        return AgencyRatingComparator.moodyAgencies;
    }

    static Set getSpAgencies() {
        return AgencyRatingComparator.spAgencies;
    }

    static Set getFitchAgencies() {
        return AgencyRatingComparator.fitchAgencies;
    }

    static Set getAllAgencies() {
        return AgencyRatingComparator.allAgencies;
    }

    private static IllegalArgumentException passException(final IllegalArgumentException ex) {
        return ex;
    }
}
