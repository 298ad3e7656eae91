package pelbetec;

/**
 * How the offset of a price modification is counted: in price, or in ticks of the order's
 * market rules.
 */
public enum ModifyPriceOffsetType {
    PRICE,
    TICKS
}
