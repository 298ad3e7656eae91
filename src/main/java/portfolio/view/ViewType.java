package portfolio.view;

/**
 * The views a portfolio or account window offers in its selectors. A settings file keeps a view
 * as a pair of ints (see {@link #encodeViewType(ViewType)}); a pair that names no view reads back
 * as {@link #Unknown}.
 */
public enum ViewType
{
    Unknown,
    My_Account,
    Total_Account,
    Accounts,
    Positions,
    Models_by_Account,
    My_positions_by_model,
    My_positions_by_strategy,
    My_ungrouped_positions,
    Total_ungrouped_positions;

    /**
     * The view as a pair: its code, and the same code as the extended half that a reader takes
     * first when it is set.
     */
    public static int[] encodeViewType( ViewType viewType)
    {
        int code = viewType == null ? Unknown.ordinal() : viewType.ordinal();
        return new int[] { code, code };
    }

    /**
     * The view of a stored pair: the extended half when it is set (not Integer.MAX_VALUE), else
     * the code; Unknown for a code that names no view.
     */
    public static ViewType decodeViewType( int code, int extended)
    {
        int value = extended != Integer.MAX_VALUE ? extended : code;
        ViewType[] all = values();
        return value >= 0 && value < all.length ? all[ value] : Unknown;
    }

    /** The name as the selectors show it: "My ungrouped positions". */
    @Override
    public String toString()
    {
        return name().replace( '_', ' ');
    }
}
