package lannovio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntSupplier;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import feature.integratedticket.orderentry.OrderEntryPanel;
import feature.mdbuttons.MarketDataButtons;

import jccp.IndivBookDataSide;

import jclient.Instrument2;

import pelbetec.HotkeyMgr;

import trader.common.DepthListener;
import trader.common.quote.QuoteTable;

import twslaunch.trader.common.AccountSearchListener;

/**
 * One side of a ticket's depth book: the bid or ask levels (price and size) of the contract that
 * the ticket's quote table shows, as many as the book's options ask for. A double click on a level
 * starts an order at its price in the ticket's order entry (a bid is sold to, an ask bought from)
 * when the book settings let a click select a price.
 */
@SuppressWarnings("serial")
public class BookSide extends JPanel
{
    /** How often the side takes the levels of the depth model, in milliseconds. */
    private static final int REFRESH_MILLIS = 250;

    private final IndivBookDataSide side;
    private final BookOptions options;
    private final IntSupplier fontSize;
    private final JLabel title;
    private final LevelModel model = new LevelModel();
    private final BookTable table = new BookTable(model);
    private final AccountSearchListener hotkeyRegistration;
    private final List<DepthListener> listeners = new CopyOnWriteArrayList<DepthListener>();
    private final Timer refreshTimer = new Timer(REFRESH_MILLIS, e -> refresh());
    private QuoteTable quoteTable;
    private OrderEntryPanel orderEntry;
    private MarketDataButtons marketDataButtons;
    private BookConfig settings;

    /**
     * @param owner the window the side is shown in
     * @param fontSize the font size of the window, or -1 for the table font
     * @param tableId the number the side's table is known by in the window
     * @param host the host of the side, null for a ticket window
     */
    public BookSide(HotkeyMgr hotkeys, Window owner, IntSupplier fontSize, IndivBookDataSide side, int tableId,
        BookOptions options, BookHost host)
    {
        super(new BorderLayout());
        this.side = side;
        this.options = options;
        this.fontSize = fontSize;
        title = new JLabel(side == IndivBookDataSide.BID ? "Bid" : "Ask");
        table.setName(owner.getName() + "." + tableId);
        hotkeyRegistration = hotkeys == null ? AccountSearchListener.NONE : new BookHotkeys(table).register(hotkeys);
        table.addMouseListener(new MouseAdapter()
        {
            @Override public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2)
                    selectLevel(table.rowAtPoint(e.getPoint()));
            }
        });
        add(title, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        refreshTimer.start();
    }

    public IndivBookDataSide getSide() {return side;}

    public void setTitleVisible(boolean visible)
    {
        title.setVisible(visible);
    }

    /** The quote table whose contract the side shows the levels of. */
    public void setQuoteTable(QuoteTable quoteTable)
    {
        this.quoteTable = quoteTable;
        refresh();
    }

    public void setOrderEntry(OrderEntryPanel orderEntry)
    {
        this.orderEntry = orderEntry;
    }

    /** The market data buttons shown with the side: they hide and show with it. */
    public void setMarketDataButtons(MarketDataButtons buttons)
    {
        marketDataButtons = buttons;
    }

    @Override public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (marketDataButtons != null)
            marketDataButtons.getComponent().setVisible(visible);
    }

    /** Takes the book settings: whether a click selects a price, and whether the rows are compact. */
    public void applyBookSettings(BookSettings bookSettings)
    {
        settings = bookSettings.getMarketDepthConfig();
        int size = fontSize.getAsInt();
        if (size > 0)
            table.setFont(table.getFont().deriveFont((float) size));
        table.setRowHeight(table.getFontMetrics(table.getFont()).getHeight() + (settings.isCompact() ? 0 : 4));
    }

    public BookTable getTable() {return table;}

    public void addDepthListener(DepthListener listener) {listeners.add(listener);}

    public void removeDepthListener(DepthListener listener) {listeners.remove(listener);}

    /** Whether the side shows any level. */
    public boolean hasLevels()
    {
        return model.getRowCount() > 0;
    }

    /** The contract of the quote table's first row; none without rows. */
    Instrument2 getContract()
    {
        if (quoteTable == null || quoteTable.quoteTableModel().getRowCount() == 0)
            return Instrument2.NONE;
        return Instrument2.nonNull(quoteTable.quoteTableModel().quoteAt(0).getInstrument());
    }

    /** Takes the levels the contract's depth model holds now; the listeners hear of a change. */
    void refresh()
    {
        Instrument2 contract = getContract();
        List<double[]> levels = Instrument2.isEmpty(contract) ? Collections.<double[]>emptyList()
            : contract.getDepthModel().levels(side == IndivBookDataSide.BID);
        if (levels.size() > options.getMode())
            levels = levels.subList(0, options.getMode());
        if (model.setLevels(contract, levels))
        {
            for (DepthListener listener : listeners)
                listener.depthChanged();
        }
    }

    private void selectLevel(int row)
    {
        if (row < 0 || orderEntry == null || (settings != null && !settings.isSelectEnabled()))
            return;
        orderEntry.newOrder(side == IndivBookDataSide.ASK, model.levels.get(row)[0]);
    }

    public void destroy()
    {
        refreshTimer.stop();
        hotkeyRegistration.destroy();
        listeners.clear();
        model.setLevels(Instrument2.NONE, Collections.<double[]>emptyList());
    }

    /** The levels of the side: price, then size. */
    private static final class LevelModel extends AbstractTableModel
    {
        private Instrument2 contract = Instrument2.NONE;
        private List<double[]> levels = Collections.emptyList();

        /** @return whether the levels changed */
        boolean setLevels(Instrument2 newContract, List<double[]> newLevels)
        {
            boolean changed = newLevels.size() != levels.size();
            for (int i = 0; !changed && i < newLevels.size(); i++)
                changed = newLevels.get(i)[0] != levels.get(i)[0] || newLevels.get(i)[1] != levels.get(i)[1];
            contract = newContract;
            levels = newLevels;
            if (changed)
                fireTableDataChanged();
            return changed;
        }

        @Override public int getRowCount() {return levels.size();}

        @Override public int getColumnCount() {return 2;}

        @Override public String getColumnName(int column) {return column == 0 ? "Price" : "Size";}

        @Override public Object getValueAt(int row, int column)
        {
            double[] level = levels.get(row);
            return column == 0 ? contract.getPriceFormatter().formatPrice(level[0]) : String.valueOf((long) level[1]);
        }
    }

    /** The table of a side: its grid turns pink while its window is being linked. */
    public static final class BookTable extends JTable
    {
        BookTable(AbstractTableModel model)
        {
            super(model);
        }

        public void goPink(boolean pink)
        {
            setGridColor(pink ? Color.PINK : UIManager.getColor("Table.gridColor"));
        }
    }
}
