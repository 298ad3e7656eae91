package feature.optionchain.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import trader.option.gui.OptionChainTable;

/**
 * Follows an option chain table: it is installed on the table, and told of each cell rendered
 * when it highlights cells.
 */
public interface OptionChainTableListener {
    void install(OptionChainTable table);

    void cellRendered(OptionChainTable table, TableCellRenderer renderer, JComponent comp, int row, int columnIndex);

    boolean tracksMouse();

    boolean highlightsCells();
}
