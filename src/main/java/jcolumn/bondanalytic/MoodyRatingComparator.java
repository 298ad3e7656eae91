package jcolumn.bondanalytic;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Orders Moody's ratings from the best (Aaa) to the worst; unknown ratings go last. Agency holds
 * the rating scale of each agency.
 */
public class MoodyRatingComparator implements Comparator<String> {

    /** The rating agencies, and the average over all of them. */
    public enum Agency {
        MOODY(Arrays.asList("AAA", "AA1", "AA2", "AA3", "A1", "A2", "A3", "BAA1", "BAA2", "BAA3", "BA1", "BA2", "BA3",
                "B1", "B2", "B3", "CAA1", "CAA2", "CAA3", "CA", "C")),
        SP(LetterScale.LIST),
        FITCH(LetterScale.LIST),
        AVERAGE(Collections.<String>emptyList());

        private final List<String> scale;

        Agency(List<String> scale) {
            this.scale = scale;
        }

        /** Runtime switch of the rating code; 0 in a normal run. */
        public static int flag() {
            return 0;
        }

        /** The agencies whose ratings make up this one: the average takes all three. */
        public Set<Agency> dependent() {
            return this == AVERAGE ? EnumSet.of(MOODY, SP, FITCH) : EnumSet.of(this);
        }

        /** The place of the rating on the agency's scale, 1 being the best; null if unknown. */
        public Double ratingWeight(String rating) {
            if (rating == null) {
                return null;
            }
            if (this == AVERAGE) {
                Double weight = MOODY.ratingWeight(rating);
                return weight != null ? weight : SP.ratingWeight(rating);
            }
            int index = scale.indexOf(rating.toUpperCase());
            return index < 0 ? null : Double.valueOf(index + 1);
        }
    }

    /** The scale of S&P and Fitch. */
    private static final class LetterScale {
        static final List<String> LIST = Arrays.asList("AAA", "AA+", "AA", "AA-", "A+", "A", "A-", "BBB+", "BBB", "BBB-",
                "BB+", "BB", "BB-", "B+", "B", "B-", "CCC+", "CCC", "CCC-", "CC", "C", "D");
    }

    @Override
    public int compare(String a, String b) {
        Double wa = Agency.MOODY.ratingWeight(a);
        Double wb = Agency.MOODY.ratingWeight(b);
        if (wa == null || wb == null) {
            return wa == null ? (wb == null ? 0 : 1) : -1;
        }
        return wa.compareTo(wb);
    }
}
