package portfolio;

import belvalio.CompletedOrderSettings;
import belvalio.ShowOrderType;

import jalrotor.def.AccountSpec;

import jclient.ArTickerEntry;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;
import jclient.TickerEntry;

import jfix.PortfolioValueUpdate;

import javax.swing.SwingUtilities;

/**
 * The portfolio page: the positions of an account (of a firm, from an origin), with the orders
 * and the completed orders shown as the page's settings choose. The page restores its saved rows
 * from ticker entries, and its sort from the saved column and direction.
 */
public class PortfolioManager extends PositionModel {

    private final String firm;
    private final String account;
    private final int origin;
    private final boolean stocksOnly;
    private final ShowOrderType showOrders;
    private final CompletedOrderSettings completedSettings;

    private PortfolioManager(String firm, String account, int origin, boolean stocksOnly,
            ShowOrderType showOrders, CompletedOrderSettings completedSettings) {
        this.firm = firm;
        this.account = account;
        this.origin = origin;
        this.stocksOnly = stocksOnly;
        this.showOrders = showOrders;
        this.completedSettings = completedSettings;
    }

    /** Whether the record sums the positions of several accounts (All or a group). */
    public static boolean isAggregated(PortfolioRecord<?> record) {
        return AccountSpec.isMulti(record.getAccountSpec());
    }

    /** Whether the record is a position of the account; every record belongs to the default spec. */
    public static boolean belongsTo(PortfolioRecord<?> record, AccountSpec account) {
        return AccountSpec.isUnset(account) || account.equals(record.getAccountSpec());
    }

    /** Whether the filter leaves the record's contract out. */
    public static boolean isHiddenBy(PortfolioRecord<?> record, java.util.function.Predicate<Instrument2> filter) {
        return filter != null && filter.test(record.getContract());
    }

    /** The page of the account's portfolio, with the page settings saved for it. */
    public static PortfolioManager create(String firm, String account, int origin, boolean stocksOnly,
            ShowOrderType showOrders, CompletedOrderSettings completedSettings) {
        return new PortfolioManager(firm, account, origin, stocksOnly, showOrders, completedSettings);
    }

    public void setSortColumn(int columnId) {
        setSort(columnId, isSortAscending());
    }

    public void setSortAscending(boolean ascending) {
        setSort(getSortColumnId(), ascending);
    }

    /**
     * The rows of the page, one for each active entry's instrument, in the entries' order; null
     * leaves the page without rows.
     */
    public void setEntries(ArTickerEntry entries) {
        clearRows();
        if (entries == null) {
            return;
        }
        for (TickerEntry entry : entries) {
            if (entry != null && entry.isActive()) {
                addInstrument(entry.getInstrument());
            }
        }
    }

    /**
     * A portfolio value update (RL, UL, AL) of the page's account, or of any account for a page
     * without one, makes the page sum and repaint its rows on the event thread.
     */
    public void update(PortfolioValueUpdate message) {
        String updated = message.getAccount().getId();
        if (account == null || account.isEmpty() || account.equals(updated)) {
            SwingUtilities.invokeLater(this::updateSummaries);
        }
    }

    /** The page's current row: selected in its table; null clears the table's selection. */
    public void setCurrent(Position position) {
        CustomTable table = getTable();
        if (position == null) {
            if (table != null) {
                table.clearSelection();
            }
            return;
        }
        selectInstrument(position.getInstrument());
    }

    @Override
    public String toString() {
        return "portfolio " + firm + "/" + account + " origin=" + origin + " stocksOnly=" + stocksOnly
                + " orders=" + showOrders + " completed=" + completedSettings;
    }

    private TableHelper helper;

    /**
     * Whether an account table shows the position: an active one (open or pending), or any while
     * the portfolio shows zero positions.
     */
    public static boolean accepts(TablePosition position) {
        if (position instanceof PortfolioRecord) {
            return ((PortfolioRecord<?>) position).isActive() || jalrotor.PortfolioType.IB.showZeroPositions();
        }
        return position != null;
    }

    /** The models helper of the page: there while the session's user works with models. */
    public synchronized TableHelper getHelper() {
        if (!jclient.ClientApp.isModelUser()) {
            return null;
        }
        if (helper == null) {
            helper = new TableHelper(this);
        }
        return helper;
    }

    /** The page's account tables changed their rows: the page sums them again. */
    public void notifyTableChanged() {
        updateSummaries();
    }

    /** Whether the page follows every account rather than one of its own. */
    public boolean isEnabledAll() {
        return account == null || account.isEmpty();
    }

    /** The table that listens to the models for the page: the one it displays. */
    public PositionModel getModelsAccess() {
        return getDisplayModel();
    }

    /** (diag) The portfolio the page shows: the account's positions held at IB. */
    public brokerage.PortfolioView getPortfolioView() {
        return jclient.ClientApp.getInstance().getPortfolio();
    }
}
