package feature.integratedticket.marketdepth;

import java.util.List;
import java.util.Set;

import javax.swing.Timer;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.Record;
import jclient.record.QuoteSnapshot;

import jcolumn.Layout;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.CommandRegistry;
import trader.common.quote.QuoteTable;
import trader.olympiad.BookModel;
import trader.order.TicketSource;

/**
 * One side of the market depth book of a contract: once started, its rows follow the levels of
 * the contract's depth model, best first, at most getMaxRows of them. A sell side (an order that
 * sells trades against the bids) shows the bid levels, the other the ask levels. While the side
 * has no level yet, a live snapshot of the side's quote gives its top row. A book model whose
 * books are not shown leaves the side empty.
 */
public class MarketDepthModel extends DepthTable {
    private static final long serialVersionUID = 1L;

    /** How often the rows take the levels of the depth model, in milliseconds. */
    private static final int REFRESH_MILLIS = 250;

    private final Instrument2 contract;
    private final QuoteSnapshot<?> topSnapshot;
    private final boolean sellSide;
    private final BookModel book;
    private final Timer refreshTimer = new Timer(REFRESH_MILLIS, e -> refresh());

    /**
     * @param side the FIX side code of the book side (tag 54)
     * @param sellSide whether an order from this side sells, so that the side shows the bids
     */
    public MarketDepthModel(CommandRegistry rowListener, Instrument2 contract, Set contractsA, Set contractsB, QuoteSnapshot askRecords, QuoteSnapshot bidRecords, Layout layout, char side, boolean sellSide, TicketSource source, BookModel book, QuoteTable table, WintabColorSchemaStyle style) {
        super(layout, side);
        this.contract = contract;
        this.topSnapshot = sellSide ? bidRecords : askRecords;
        this.sellSide = sellSide;
        this.book = book;
    }

    /** The most rows the side shows: all the levels of the depth model. */
    protected int getMaxRows() {
        return Integer.MAX_VALUE;
    }

    /** Whether orders may be made from the rows. */
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return isEditable();
    }

    /** Shows the levels now, and follows them until destroy. */
    public void start() {
        refresh();
        refreshTimer.start();
    }

    @Override
    public void destroy() {
        refreshTimer.stop();
        super.destroy();
    }

    /** Takes the levels that the contract's depth model holds now. */
    void refresh() {
        removeAllRows();
        if (Instrument2.isEmpty(contract) || (book != null && !book.isEnabled())) {
            return;
        }
        List<double[]> levels = contract.getDepthModel().levels(sellSide);
        for (int i = 0; i < levels.size() && i < getMaxRows(); i++) {
            addRow(new Level(contract, levels.get(i)[0], (long) levels.get(i)[1]));
        }
        if (levels.isEmpty() && topSnapshot != null && topSnapshot.isLive() && getMaxRows() > 0) {
            double price = topSnapshot.price(Record.PriceUsage.SHOW_QUOTE);
            if (OptionQuote.isValid(price)) {
                addRow(new Level(contract, price, 0));
            }
        }
    }

    /** A level of the book: its price and size; a top row from a snapshot has no size. */
    public static class Level extends Position {
        private final double price;
        private final long size;

        Level(Instrument2 contract, double price, long size) {
            super(contract, null);
            this.price = price;
            this.size = size;
        }

        public double getPrice() {
            return price;
        }

        public long getSize() {
            return size;
        }
    }
}
