package portfolio;

import java.util.Locale;

import jcolumn.sort.SortOrder;

/**
 * Which entry of a portfolio column menu asks for a sort or a grouping: each menu item carries
 * one, and the sort is run in its context.
 */
public enum OrderFilter implements SortOrder
{
    NONE,
    DEFAULT,
    CONTRACT,
    ASCENDING,
    EXTRA,
    PORTFOLIO,
    ROW_SELECTION,
    GROUP,
    GROUP_OPTION,
    FILTER,
    FILTER_OPTION,
    TOTAL;

    /** The lower-case name, under which the order is saved. */
    @Override
    public String key()
    {
        return name().toLowerCase(Locale.ROOT);
    }
}
