package jtable.row;

/**
 * What an average price is worked out for: for display in a cell.
 */
public enum PagePnlInfo$AveragePriceScope {
    DISPLAY
}
