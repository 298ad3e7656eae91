package trader.tab;

/**
 * Policy that computes tab indices.
 *
 */
public abstract class TabPlacement {

    /** Uses the desired index, or the end of the list when it is -1; trading tabs go last. */
    public static final TabPlacement appendAtEnd = new AppendPlacement();

    /** Delegates to {@link #appendAtEnd}. */
    public static final TabPlacement delegating = new DelegatingPlacement();

    /** Always inserts newly added windows at position 0. */
    public static final TabPlacement fixedZero = new FixedZeroPlacement();

    /** Sorts tabs alphabetically by name. */
    public static final TabPlacement sortedByName = new SortedByNamePlacement();

    /** Sorts by name when the tabs setting is enabled, otherwise appends. */
    public static final TabPlacement configured = new ConfiguredPlacement();

    /** The placement of a new tab where nothing else is asked for. */
    public static final TabPlacement DEFAULT = appendAtEnd;

    /** The placement of the main window's tabs, which follows the tabs setting. */
    public static final TabPlacement MAIN = configured;

    /**
     * Returns the index at which newTab goes into hostWindow's tabs; the implementations here
     * treat a desiredIndex of -1 as no preference.
     */
    public abstract int place(TabEvent hostWindow, Tabable newTab, int desiredIndex);

    /** Whether this placement is allowed; true by default. */
    public boolean isAllowed() {
        return true;
    }

    /**
     * Keeps the index from going past the first trading tab.
     */
    protected int clampIndex(TabEvent hostWindow, int index) {
        final int flags = Tabable.getFlags();
        int minIndex = indexOfFirstVisible(hostWindow.getTabs());
        // When flags are set, indexOfFirstVisible returns -1 at once, so this returns -1 whatever
        // index was passed.
        if (flags != 0) {
            return minIndex;
        }
        // Caps the index at the first trading tab so non-trading tabs stay ahead of it: with a
        // trading tab at 2, index 5 becomes 2; with none, the index is unchanged.
        if (minIndex >= 0 && index >= minIndex) {
            index = minIndex;
        }
        return index;
    }

    /**
     * Index of the first tab whose page is trading, or -1 for an empty list, no trading tab, or
     * flags set.
     */
    protected int indexOfFirstVisible(TabList tabsList) {
        final int flags = Tabable.getFlags();
        int count = 0;
        while (count < tabsList.size()) {
            Tabable tabable = tabsList.get(count);
            if (flags != 0) {
                break;
            }
            if (tabable.getPage() != null && tabable.getPage().isTrading()) {
                return count;
            }
            count++;
        }
        return -1;
    }
}
