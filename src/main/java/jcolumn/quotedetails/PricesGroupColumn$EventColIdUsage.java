package jcolumn.quotedetails;

/**
 * What a mouse position in a prices group cell is resolved for: the highlight of a price, or
 * its tooltip.
 */
public enum PricesGroupColumn$EventColIdUsage {
    HIGHLIGHT,
    TOOLTIP
}
