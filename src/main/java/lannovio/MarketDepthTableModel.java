package lannovio;

import java.awt.Color;
import java.awt.Component;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument2;
import jclient.record.DepthRecord;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableModel2;

import veldaren.plaf.ThemeColors;

/**
 * The rows of a market depth book, one for each level: the bid size and price, then the ask price
 * and size, read from the depth model of the instrument the book shows. Each level has its color,
 * which the shared depth cell renderer paints.
 */
public class MarketDepthTableModel extends BranchFlags<Integer>
{
    private static final long serialVersionUID = 1L;

    /** The colors of the levels, the top first; deeper levels take the last one. */
    private static final Color[] LEVEL_COLORS = {
        new Color(255, 255, 160), new Color(160, 255, 160), new Color(160, 220, 255),
        new Color(255, 190, 230), new Color(220, 220, 220)
    };

    /** The price columns: their cells carry the instrument. */
    static final int BID_PRICE = 1, ASK_PRICE = 2;

    private Instrument2 instrument = Instrument2.NONE;

    /** The levels shown: those the depth model held at the last refresh. */
    private List<double[]> bids = Collections.emptyList(), asks = Collections.emptyList();

    public MarketDepthTableModel()
    {
        super(new TableModel2());
        getColumns().add(new LevelColumn("Bid Size", true, false));
        getColumns().add(new LevelColumn("Bid", true, true));
        getColumns().add(new LevelColumn("Ask", false, true));
        getColumns().add(new LevelColumn("Ask Size", false, false));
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

    public boolean isInstrumentColumn(int column)
    {
        return column == BID_PRICE || column == ASK_PRICE;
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
