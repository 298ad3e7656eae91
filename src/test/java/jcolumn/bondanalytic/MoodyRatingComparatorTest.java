package jcolumn.bondanalytic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import jcolumn.bondanalytic.MoodyRatingComparator.Agency;

class MoodyRatingComparatorTest {

    @Test
    void weightsFollowEachAgencyScale() {
        assertEquals(1d, Agency.MOODY.ratingWeight("AAA"));
        assertTrue(Agency.MOODY.ratingWeight("A1") < Agency.MOODY.ratingWeight("BAA1"));
        assertTrue(Agency.SP.ratingWeight("AA+") < Agency.SP.ratingWeight("AA-"));
        assertEquals(Agency.SP.ratingWeight("BBB"), Agency.FITCH.ratingWeight("BBB"));
        // an unknown rating has no weight, which voids an average
        assertNull(Agency.MOODY.ratingWeight("XYZ"));
        assertNull(Agency.SP.ratingWeight(null));
    }

    @Test
    void averageDependsOnAllAgencies() {
        assertEquals(EnumSet.of(Agency.MOODY, Agency.SP, Agency.FITCH), Agency.AVERAGE.dependent());
        assertEquals(EnumSet.of(Agency.SP), Agency.SP.dependent());
    }

    @Test
    void ordersBestFirstAndUnknownLast() {
        List<String> ratings = new ArrayList<>(Arrays.asList("Baa1", "NR", "Aaa", "A2"));
        ratings.sort(new MoodyRatingComparator());
        assertEquals(Arrays.asList("Aaa", "A2", "Baa1", "NR"), ratings);
    }
}
