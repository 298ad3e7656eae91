package jtable.basic;

import javax.swing.JTable;

/**
 * A frozen part of a {@link MarketDepthSection} table.
 */
public interface ScannerSection {
    JTable table();
}
