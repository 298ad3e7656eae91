package trader.permticket;

import jcolumn.LayoutConstants;

/**
 * How an order ticket takes orders. In the interactive buy/sell mode a click on the bid or the ask
 * sends the order, so the ticket has no submit button; the other modes are submitted.
 * OrderEntryLayouts sets each mode's column widths and order.
 */
public enum OrderEntryMode {
    MODE_1_ORDER_ENTRY_SINGLE_SCREEN,
    MODE_2_ORDER_ENTRY_DUAL_SCREEN,
    MODE_3_BUY_SELL_INTERACTIVE,
    MODE_4_COMPLEX_MULTILINE_WINDOW,
    MODE_5_GENERIC_TICKET;

    /** The generic ticket, as the probability lab's roll-over panel names it. */
    public static final OrderEntryMode MODE_5_PROB_LAB = MODE_5_GENERIC_TICKET;

    public boolean hasSubmitButton() {
        return this != MODE_3_BUY_SELL_INTERACTIVE;
    }

    /** The layout the ticket's columns start from: the default one, which the mode then arranges. */
    public LayoutConstants layoutType() {
        return LayoutConstants.DEFAULT;
    }
}
