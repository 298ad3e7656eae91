package portfolio;

/**
 * Which entry of a portfolio column menu asks for a sort or a grouping: each menu item carries
 * one, and the sort is run in its context.
 */
public enum OrderFilter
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
    TOTAL
}
