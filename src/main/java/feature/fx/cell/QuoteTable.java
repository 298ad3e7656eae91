package feature.fx.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import jclient.OpenOrder;
import jclient.Position;

/**
 * The orders and positions of a quote panel: a table of the working orders followed by the
 * positions, and a status line under it that names the selected or only entry, or counts them.
 */
public class QuoteTable extends JPanel {

    private final Rows rows = new Rows();
    private final RowTable table = new RowTable(rows);
    private final JLabel statusLabel = new JLabel();
    private final Theme theme = new Theme();
    private final TableSelectionHandler selectionHandler;
    private DisplayMode displayMode = DisplayMode.DEFAULT;

    public QuoteTable() {
        super(new BorderLayout());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(statusLabel, BorderLayout.SOUTH);
        selectionHandler = new TableSelectionHandler(this);
        table.getSelectionModel().addListSelectionListener(selectionHandler);
        rows.addTableModelListener(selectionHandler);
        selectionHandler.refresh();
    }

    /** Shows the working orders, then the positions; the status line follows. */
    public void setPositions(Position[] open, Position[] closed) {
        rows.set(open, closed);
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        selectionHandler.refresh();
    }

    /** Stops observing the selected order. */
    public void dispose() {
        selectionHandler.detach();
    }

    static RowTable getTable(QuoteTable t) {
        return t.table;
    }

    static DisplayMode getDisplayMode(QuoteTable t) {
        return t.displayMode;
    }

    static JLabel getStatusLabel(QuoteTable t) {
        return t.statusLabel;
    }

    static Rows getPositionModel(QuoteTable t) {
        return t.rows;
    }

    static Theme getTheme(QuoteTable t) {
        return t.theme;
    }

    /** The rows: working orders first, then positions. */
    static class Rows extends AbstractTableModel {
        private Position[] open = new Position[0];
        private Position[] closed = new Position[0];

        void set(Position[] open, Position[] closed) {
            this.open = open == null ? new Position[0] : open.clone();
            this.closed = closed == null ? new Position[0] : closed.clone();
            fireTableDataChanged();
        }

        public Position[] getOpenPositions() {
            return open.clone();
        }

        public Position[] getClosedPositions() {
            return closed.clone();
        }

        Position getRow(int index) {
            return index < open.length ? open[index] : closed[index - open.length];
        }

        /** The symbols of the rows, each once, in the order of the rows. */
        public List<String> getSymbols() {
            List<String> symbols = new ArrayList<String>();
            for (int i = 0; i < getRowCount(); i++) {
                Position position = getRow(i);
                String symbol = position.getInstrument() == null ? null : position.getInstrument().getSymbol();
                if (symbol != null && !symbols.contains(symbol)) {
                    symbols.add(symbol);
                }
            }
            return symbols;
        }

        @Override
        public int getRowCount() {
            return open.length + closed.length;
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public Object getValueAt(int row, int column) {
            Position position = getRow(row);
            OpenOrder order = position.getOpenOrder();
            return order != null ? order.description(false) : position.getInstrument();
        }
    }

    /** The table of the rows; its selected row is the one the status line names. */
    static class RowTable extends JTable {
        private final Rows rows;

        RowTable(Rows rows) {
            super(rows);
            this.rows = rows;
            setTableHeader(null);
        }

        public Position getSelectedDataRow() {
            int row = getSelectedRow();
            return row < 0 || row >= rows.getRowCount() ? null : rows.getRow(convertRowIndexToModel(row));
        }
    }

    /** The colours of the status line: with orders or positions to show, and without. */
    static class Theme {
        public Color getActiveForeground() {
            Color color = UIManager.getColor("Label.foreground");
            return color != null ? color : Color.BLACK;
        }

        public Color getInactiveForeground() {
            Color color = UIManager.getColor("Label.disabledForeground");
            return color != null ? color : Color.GRAY;
        }
    }
}
