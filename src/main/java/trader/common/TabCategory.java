package trader.common;

/**
 * The categories of tabs, by which tabs of one kind are found and grouped.
 */
public enum TabCategory {
    PROBABILITY_LAB
}
