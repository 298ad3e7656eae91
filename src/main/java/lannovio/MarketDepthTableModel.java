package lannovio;

import java.awt.Color;
import java.awt.Component;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jccp.BookEntry;

import jclient.Instrument2;
import jclient.record.DepthRecord;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

import veldaren.plaf.ThemeColors;

/**
 * The rows of a market depth book, one for each level, read from the depth model of the instrument
 * the book shows. The columns are those that the book's table model picks from the book's layout
 * (by default the bid size and price, then the ask price and size). Each level has its color, which
 * the shared depth cell renderer paints.
 */
public class MarketDepthTableModel extends BranchFlags<Integer>
{
    private static final long serialVersionUID = 1L;

    /** The colors of the levels, the top first; deeper levels take the last one. */
    private static final Color[] LEVEL_COLORS = {
        new Color(255, 255, 160), new Color(160, 255, 160), new Color(160, 220, 255),
        new Color(255, 190, 230), new Color(220, 220, 220)
    };

    /** The layout's ids of the depth columns: the book entry's slot of the value, after the ticker columns' ids. */
    static final int COLUMN_ID_BASE = 1000;

    private Instrument2 instrument = Instrument2.NONE;

    /** The levels shown: those the depth model held at the last refresh. */
    private List<double[]> bids = Collections.emptyList(), asks = Collections.emptyList();

    /** @param book the columns of the book's layout that its table shows */
    public MarketDepthTableModel(BookTableModel book)
    {
        super(new TableColumns());
        for (int i = 0; i < book.getColumnCount(); i++)
        {
            Column column = book.getColumn(i, 0);
            int slot = column.getId() - COLUMN_ID_BASE;
            getColumns().add(new LevelColumn(column.getHeaderText(),
                slot == BookEntry.BID_PRICE || slot == BookEntry.BID_SIZE,
                slot == BookEntry.BID_PRICE || slot == BookEntry.ASK_PRICE));
        }
    }

    /** A book layout with no columns yet gets the bid size and price, then the ask price and size. */
    static Layout withDefaultColumns(Layout layout)
    {
        if (layout.getPrimaryColumns().isEmpty())
        {
            String[] headers = {"Bid Size", "Bid", "Ask", "Ask Size"};
            int[] slots = {BookEntry.BID_SIZE, BookEntry.BID_PRICE, BookEntry.ASK_PRICE, BookEntry.ASK_SIZE};
            for (int i = 0; i < slots.length; i++)
            {
                Column column = new Column(COLUMN_ID_BASE + slots[i]);
                column.setHeaderText(headers[i]);
                layout.getPrimaryColumns().add(column);
            }
        }
        return layout;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    /** Shows the book of the instrument; none for null. */
    public void setInstrument(Instrument2 contract)
    {
        instrument = contract == null ? Instrument2.NONE : contract;
        refresh();
    }

    /**
     * Takes the levels the instrument's depth model now holds; the rows are only repainted while
     * their number stays the same, so a selected row stays selected.
     */
    public void refresh()
    {
        DepthRecord depth = instrument.getDepthModel();
        bids = depth.levels(true);
        asks = depth.levels(false);
        int levels = Math.max(bids.size(), asks.size());
        if (levels == getRowCount())
        {
            if (levels > 0)
                fireTableRowsUpdated(0, levels - 1);
            return;
        }
        getRows().clear();
        for (int level = 0; level < levels; level++)
            getRows().add(Integer.valueOf(level));
        fireTableDataChanged();
    }

    public Color getRowColor(int row)
    {
        Color themed = ThemeColors.get("MosaicUIColors.marketDepth.deepColor");
        if (row > 0 && themed != null)
            return themed;
        return LEVEL_COLORS[Math.min(Math.max(row, 0), LEVEL_COLORS.length - 1)];
    }

    /** The cells are numbers: right-aligned. */
    public int getAlignment()
    {
        return SwingConstants.RIGHT;
    }

    /** The price columns: their cells carry the instrument. */
    public boolean isInstrumentColumn(int column)
    {
        return column >= 0 && column < getColumnCount() && ((LevelColumn) getColumns().get(column)).price;
    }

    /** The text of a cell: the price or size at the row's level, empty where the side is shorter. */
    String getText(int level, boolean bid, boolean price)
    {
        List<double[]> side = bid ? bids : asks;
        if (level >= side.size())
            return "";
        if (price)
            return instrument.getPriceFormatter().formatPrice(side.get(level)[0]);
        return String.valueOf((long) side.get(level)[1]);
    }

    /** The price of the row's level in a price column; NaN in a size column or past the side's levels. */
    double getPrice(int level, int column)
    {
        if (!isInstrumentColumn(column))
            return Double.NaN;
        List<double[]> side = isBidColumn(column) ? bids : asks;
        return level >= 0 && level < side.size() ? side.get(level)[0] : Double.NaN;
    }

    boolean isBidColumn(int column)
    {
        return ((LevelColumn) getColumns().get(column)).bid;
    }

    /** A column of one side's prices or sizes. */
    private final class LevelColumn implements IColumn<Integer, String, String, String>, TableCellRenderer
    {
        private final String header;
        private final boolean bid;
        private final boolean price;

        LevelColumn(String header, boolean bid, boolean price)
        {
            this.header = header;
            this.bid = bid;
            this.price = price;
        }

        @Override
        public String getHeaderText()
        {
            return header;
        }

        @Override
        public TableCellRenderer getRenderer(BranchFlags<Integer> table)
        {
            return this;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean hasFocus, int row, int column)
        {
            Component c = DepthCellRenderer.INSTANCE.getTableCellRendererComponent(table, value,
                selected, hasFocus, row, column);
            ((JLabel) c).setText(getText(row, bid, price));
            return c;
        }
    }
}
