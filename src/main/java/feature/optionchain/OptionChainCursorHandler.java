/*
 * Mouse motion listener and table listener for an option chain table. install keeps a weak
 * reference to the table and registers for mouse motion, and it must run before the other
 * callbacks because both read that reference. cellRendered adds buy or sell borders and
 * backgrounds to price cells while click trading is on, and mouseMoved picks a trading cursor for
 * the cell under the pointer. Every Position taken from the twin model is released after it is
 * read.
 */
package feature.optionchain;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.ref.WeakReference;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import jclicktrader.columns.renders.Cursors;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

import jfix.OrderFormatter;

import jutils.UiColors;

import feature.optionchain.ui.OptionChainTableListener;

import trader.option.data.StrikeTableModel;
import trader.option.data.ScannerSection;
import trader.option.gui.OptionChainTable;

/**
 * Highlights option chain cells and sets trading cursors on mouse motion.
 */
public class OptionChainCursorHandler extends MouseMotionAdapter implements OptionChainTableListener {
    /** The config */
    private final OptionChainSettings config;

    /** The table */
    private WeakReference<OptionChainTable> tableRef;

    /** The last known row */
    private int lastRow;

    /** The last known column (model index) */
    private int lastColumn;

    /** Half of the twin model's column count, rounded up */
    private int halfColumnCount;

    /**
     * Construct a full option chain cursor motion listener
     * @param config The config
     */
    public OptionChainCursorHandler(final OptionChainSettings config) {
        this.config = config;
    }

    /**
     * A cell was rendered
     * @param table The table
     * @param renderer The renderer
     * @param comp The rendered component
     * @param row The rendered row
     * @param columnIndex The rendered column
     */
    @Override
    public void cellRendered(final OptionChainTable table, final TableCellRenderer renderer, final JComponent comp,
                                  final int row, final int columnIndex) {
        if(!this.config.isClickTradingEnabled()) {
            return;
        }
        // Recomputed on every render from the installed table's column count, rounded up: 7
        // columns give 7/2 = 3, then 4 because 7 is odd.
        this.halfColumnCount = tableRef.get().twinModel().getColumnCount() / 2;
        if(tableRef.get().twinModel().getColumnCount() % 2 == 1) {
            this.halfColumnCount++;
        }

        final StrikeTableModel model = table.twinModel();
        final Position position = model.getPosition(row, columnIndex);
        final Column column = model.getColumn(columnIndex, row, position);
        final int columnType = column.getType();
        // A null position leaves the cell as the renderer drew it.
        if(position == null) {
            return;
        }
        if(Instrument2.isUndefined(position.getInstrument())) {
            position.release();
            return;
        }
        // Only price columns are highlighted, and each early exit releases the position first.
        if(!ScannerSection.PRICE_COLUMNS.contains(column)) {
            position.release();
            return;
        }

        final int edgeWidth = 1;

        // The side is read before the release because the highlight needs nothing else from the
        // position.
        final OrderFormatter type1 = this.config.getSide(position.getInstrument());
        position.release();

        // A BUY side draws a top and bottom edge in the buy colour on each price cell and also
        // fills type 5 cells; SELL does the same with the sell colour and type 4 cells.
        if(type1 == OrderFormatter.BUY) {
            comp.setBorder(BorderFactory.createMatteBorder(edgeWidth, 0, edgeWidth, 0, UiColors.BUY_HIGHLIGHT));
            if(columnType == 5) {
                comp.setBackground(UiColors.BUY_HIGHLIGHT);
            }
            return;
        }
        if(type1 == OrderFormatter.SELL) {
            comp.setBorder(BorderFactory.createMatteBorder(edgeWidth, 0, edgeWidth, 0, UiColors.SELL_HIGHLIGHT));
            if(columnType == 4) {
                comp.setBackground(UiColors.SELL_HIGHLIGHT);
            }
            return;
        }

        // When the instrument has neither side, only the selected row is painted, and only a cell
        // of the selected side's type in the same half as the selected column. With 7 columns the
        // half is 4, so a cell at index 0 to 3 needs the selected column at 0 to 2, and a cell at
        // 4 to 6 needs it at 4 or more.
        if(model.getSelectedRow() == row) {
            if(this.config.getSelectedSide() == OrderFormatter.BUY && columnType == 5) {
                if((columnIndex < this.halfColumnCount && model.getSelectedColumn() < this.halfColumnCount - 1)
                        || (columnIndex >= this.halfColumnCount && model.getSelectedColumn() >= this.halfColumnCount)) {
                    comp.setBackground(UiColors.BUY_HIGHLIGHT);
                }
                return;
            }

            if(this.config.getSelectedSide() == OrderFormatter.SELL && columnType == 4) {
                if((columnIndex < this.halfColumnCount && model.getSelectedColumn() < this.halfColumnCount - 1)
                        || (columnIndex >= this.halfColumnCount && model.getSelectedColumn() >= this.halfColumnCount)) {
                    comp.setBackground(UiColors.SELL_HIGHLIGHT);
                }
            }
        }
    }

    /**
     * Mouse motion
     * @param e A mouse motion event
     */
    @Override
    public void mouseMoved(final MouseEvent e){
        // The table may already be collected, since only a weak reference is held.
        final OptionChainTable table = tableRef.get();
        if(table == null) {
            return;
        }
        if(!this.config.isClickTradingEnabled() && !this.config.isOrderTicketEnabled()) {
            return;
        }
        final int row = table.rowAtPoint(e.getPoint());

        final int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));

        // While the pointer stays in the same cell nothing is recomputed; work happens only on
        // crossing into a new cell.
        if(row == this.lastRow && column == lastColumn) {
            return;
        }

        final StrikeTableModel model = table.twinModel();
        // The previous cell's position is fetched and released before lastRow and lastColumn move
        // on.
        Position position = model.getPosition(this.lastRow, lastColumn);

        if(position != null) {
            position.release();
        }

        this.lastRow = row;
        lastColumn = column;
        position = model.getPosition(row, column);
        if(position == null) {
            // A cell without a position gets the default cursor and needs no release.
            table.setCursor(Cursor.getDefaultCursor());
            return;
        }

        if(!Instrument2.isUndefined(position.getInstrument())) {
            final Column column1 = model.getColumn(column, row, position);
            // True when only the order ticket is enabled, which swaps the plain BUY and SELL
            // cursors for their ticket forms.
            boolean ticketOnly = this.config.isOrderTicketEnabled() && !this.config.isClickTradingEnabled();

            // Side selection takes precedence outside type 2 columns. A selected SELL shows
            // SELL_SIDE unless the instrument's side is BUY, a selected BUY shows BUY_SIDE unless
            // it is SELL, and any other selected side shows the default cursor.
            if(this.config.isSideSelectionEnabled() && column1.getType() != 2) {
                final OrderFormatter orderType = this.config.getSide(position.getInstrument());
                if(this.config.getSelectedSide() == OrderFormatter.SELL) {
                    table.setCursor(orderType == OrderFormatter.BUY ? Cursor.getDefaultCursor() : Cursors.SELL_SIDE);
                } else if(this.config.getSelectedSide() != OrderFormatter.BUY) {
                    table.setCursor(Cursor.getDefaultCursor());
                } else {
                    table.setCursor(orderType == OrderFormatter.SELL ? Cursor.getDefaultCursor() : Cursors.BUY_SIDE);
                }
            } else if(column1 instanceof BidPriceColumn) {
                // Without side selection, bid cells offer selling and ask cells offer buying.
                table.setCursor(ticketOnly ? Cursors.SELL_TICKET : Cursors.SELL);
            } else if(column1 instanceof AskPriceColumn) {
                table.setCursor(ticketOnly ? Cursors.BUY_TICKET : Cursors.BUY);
            } else {
                table.setCursor(Cursor.getDefaultCursor());
            }
        } else {
            table.setCursor(Cursor.getDefaultCursor());
        }

        position.release();
    }

    /**
     * An option chain table was instantiated
     * @param table The table
     */
    @Override
    public void install(final OptionChainTable table){
        // Because the reference is weak, this handler alone never keeps the table reachable.
        tableRef = new WeakReference<OptionChainTable>(table);
        table.addMouseMotionListener(this);
    }

    /**
     * @return whether mouse motion over the table is tracked
     */
    @Override
    public boolean tracksMouse(){
        // Matches the early exit in mouseMoved, which does nothing when neither mode is on.
        return this.config.isClickTradingEnabled() || this.config.isOrderTicketEnabled();
    }

    /**
     * @return whether rendered cells are highlighted
     */
    @Override
    public boolean highlightsCells(){
        // Matches the guard at the top of cellRendered.
        return this.config.isClickTradingEnabled();
    }
}
