package feature.bot;

import java.util.ArrayList;
import java.util.List;

/**
 * The flag numbers that a test's request parameters switch on (included) and off (excluded).
 */
public class BitMaskSpec {
    private final List<Integer> included = new ArrayList<>();
    private final List<Integer> excluded = new ArrayList<>();

    /**
     * @return the bits to set, in the order they were read
     */
    public List<Integer> getIncluded() {
        return included;
    }

    /**
     * @return the bits to clear, in the order they were read
     */
    public List<Integer> getExcluded() {
        return excluded;
    }

    static List<Integer> getSetBits(BitMaskSpec spec) {
        return spec.included;
    }

    static List<Integer> getClearBits(BitMaskSpec spec) {
        return spec.excluded;
    }
}
