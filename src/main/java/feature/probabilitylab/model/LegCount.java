package feature.probabilitylab.model;

import java.util.ArrayList;
import java.util.List;

/**
 * How many option legs a probability lab strategy is built of: one option, or a spread of two.
 */
public enum LegCount
{
    ONE(1),
    TWO(2);

    /** The counts in the order the leg combo shows them. */
    public static final LegCount[] ALL = values();

    private final int count;

    LegCount(int count)
    {
        this.count = count;
    }

    public int count()
    {
        return count;
    }

    @Override
    public String toString()
    {
        return Integer.toString(count);
    }

    /**
     * The counts a strategy may have: one leg, unless ratio legs are asked for, which need two; two
     * legs when options may be both bought and sold. The current count stays chosen when it is
     * offered, else the first offered is.
     */
    public static LegSelection getLegSelection(boolean ratio, boolean longEnabled, boolean shortEnabled, LegCount current)
    {
        List<LegCount> choices = new ArrayList<LegCount>();
        if (!ratio)
        {
            choices.add(ONE);
        }
        if (ratio || (longEnabled && shortEnabled))
        {
            choices.add(TWO);
        }
        return new LegSelection(choices, choices.contains(current) ? current : choices.get(0));
    }
}
