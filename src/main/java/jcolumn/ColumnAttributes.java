package jcolumn;

/**
 * Which column attributes a snapshot of a column list records. Attributes combine as bits; ALL
 * records every one.
 */
public final class ColumnAttributes
{
    public static final int ORDER_BIT = 1;
    public static final int WIDTH_BIT = 2;
    public static final int VISIBILITY_BIT = 4;
    public static final int ALIGNMENT_BIT = 8;

    public static final ColumnAttributes ORDER = new ColumnAttributes(ORDER_BIT);
    public static final ColumnAttributes WIDTH = new ColumnAttributes(WIDTH_BIT);
    public static final ColumnAttributes VISIBILITY = new ColumnAttributes(VISIBILITY_BIT);
    public static final ColumnAttributes ALIGNMENT = new ColumnAttributes(ALIGNMENT_BIT);
    public static final ColumnAttributes ALL = new ColumnAttributes(ORDER_BIT | WIDTH_BIT | VISIBILITY_BIT | ALIGNMENT_BIT);

    private final int mask;

    private ColumnAttributes(int mask)
    {
        this.mask = mask;
    }

    public boolean has(int bit)
    {
        return (mask & bit) != 0;
    }

    public ColumnAttributes with(ColumnAttributes other)
    {
        return new ColumnAttributes(mask | other.mask);
    }

    public int getMask()
    {
        return mask;
    }
}
