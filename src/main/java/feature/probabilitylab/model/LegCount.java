package feature.probabilitylab.model;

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
}
