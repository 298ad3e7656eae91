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

    /** The grouping of the rows that the order sets: GROUP groups by security type, the rest none. */
    public jclient.page.grouping.RowGrouping getGrouping()
    {
        return this == GROUP ? SecTypeGrouping.INSTANCE : null;
    }

    /** The kind of the group rows of the order's grouping; null without grouping. */
    public portfolio.asset.AssetRowType getAssetRowType()
    {
        return this == GROUP ? portfolio.asset.AssetRowType.SECTYPE_ROW : null;
    }

    /** The lower-case name, under which the order is saved. */
    @Override
    public String key()
    {
        return name().toLowerCase(Locale.ROOT);
    }
}
