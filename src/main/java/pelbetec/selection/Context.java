package pelbetec.selection;

import jclient.PositionModel;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeySet;

/**
 * The kind of window or table a selection is made in. Popup menus read from it which entries
 * they may show there: a trading page shows the order entries and column settings, a page that
 * does not trade or a tool window shows fewer of them.
 */
public enum Context {
    UNKNOWN(true, true, true),
    BLOTTER(true, true, true),
    BLOTTER_ORDERS_PANEL(true, true, true),
    PENDING_PAGE(true, true, false),
    HIDDEN_PAGE(false, true, false),
    NON_TRADING_PAGE(false, true, true),
    ACTIVITY_MONITOR_PORTFOLIO(false, true, true),
    BOOK_TRADER_QUOTE_TABLE(true, false, false),
    ORDER_TICKET_QUOTE_TABLE(true, false, false),
    CONTRACT_EDITOR(true, false, false),
    CROSS_ENTRY(true, false, false),
    EARLY_OPTION_EXERCISE(false, false, false),
    OPTION_CHAIN(true, true, false),
    PROBABILITY_LAB(true, false, false),
    QUOTE_DETAILS(true, false, false),
    REBALANCE(true, true, false),
    SIDECAR_SCANNER(true, false, false),
    NEWS(false, false, false);

    private final boolean m_trading;
    private final boolean m_columns;
    private final boolean m_totals;

    Context(boolean trading, boolean columns, boolean totals) {
        m_trading = trading;
        m_columns = columns;
        m_totals = totals;
    }

    /** Orders can be created from a selection in this context. */
    public boolean canShowCreateMenu() {
        return m_trading;
    }

    /** Transmit all is offered where working orders are listed for trading. */
    public boolean canShowTransmitAll() {
        return m_trading && m_columns;
    }

    public boolean canAddRemoveColumns() {
        return m_columns;
    }

    public boolean canSortByColumns() {
        return m_columns;
    }

    public boolean canShowTotalRow() {
        return m_totals;
    }

    /** Column and layout settings apply to the tables of pages only. */
    public boolean isSettingsActionApplicable() {
        return m_columns;
    }

    public boolean isCrossEntry() {
        return this == CROSS_ENTRY;
    }

    /** The option tools show option tables with their own menus. */
    public boolean isOptionsTool() {
        return this == OPTION_CHAIN || this == PROBABILITY_LAB || this == EARLY_OPTION_EXERCISE;
    }

    /**
     * The context of a page's order table: a page that holds orders trades like the blotter, any
     * other page does not trade.
     *
     * @return the context, or null when the table has no page
     */
    public static Context getByPage(PositionModel page) {
        if (page == null) {
            return null;
        }
        return page.hasOrders() ? BLOTTER : NON_TRADING_PAGE;
    }

    /** The context of the order table whose hotkeys are given. */
    public static Context getOrderTableContextBy(HotkeySet hotkeys) {
        return hotkeys == null ? UNKNOWN : forKind(hotkeys.pageKind(), UNKNOWN);
    }

    /** The context of the quote table whose hotkeys are given. */
    public static Context getQuoteTableContextBy(HotkeyHandler handler) {
        return handler == null ? UNKNOWN : forKind(handler.pageKind(), UNKNOWN);
    }

    /**
     * A page kind is either a context itself or names one; anything else gives the fallback.
     */
    private static Context forKind(Object kind, Context fallback) {
        if (kind instanceof Context) {
            return (Context) kind;
        }
        if (kind != null) {
            for (Context context : values()) {
                if (context.name().equalsIgnoreCase(kind.toString())) {
                    return context;
                }
            }
        }
        return fallback;
    }
}
