package jtable.basic;

/**
 * A table with frozen parts on its left and right, into which overlines may go.
 */
public interface MarketDepthSection {
    /** @return the left frozen part, or null */
    ScannerSection getLeftFrozenTable();

    /** @return the right frozen part, or null */
    ScannerSection getRightFrozenTable();
}
