package feature.optionchain;

import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

import jfix.OrderFormatter;

/**
 * How an option chain trades from its cells: click trading, the order ticket, and the side picked
 * for each contract or, in side selection mode, for the whole chain.
 */
public class OptionChainSettings {
    private final Map<Instrument2, OrderFormatter> sides = new HashMap<Instrument2, OrderFormatter>();
    private OrderFormatter selectedSide = OrderFormatter.NONE;
    private boolean clickTradingEnabled;
    private boolean orderTicketEnabled;
    private boolean sideSelectionEnabled;

    /** The side picked for the contract, or OrderFormatter.NONE. */
    public OrderFormatter getSide(final Instrument2 instrument) {
        final OrderFormatter side = sides.get(instrument);
        return side == null ? OrderFormatter.NONE : side;
    }

    public void setSide(final Instrument2 instrument, final OrderFormatter side) {
        if (side == null || side == OrderFormatter.NONE) {
            sides.remove(instrument);
        } else {
            sides.put(instrument, side);
        }
    }

    public OrderFormatter getSelectedSide() {
        return selectedSide;
    }

    public void setSelectedSide(final OrderFormatter selectedSide) {
        this.selectedSide = selectedSide == null ? OrderFormatter.NONE : selectedSide;
    }

    public boolean isClickTradingEnabled() {
        return clickTradingEnabled;
    }

    public void setClickTradingEnabled(final boolean clickTradingEnabled) {
        this.clickTradingEnabled = clickTradingEnabled;
    }

    public boolean isOrderTicketEnabled() {
        return orderTicketEnabled;
    }

    public void setOrderTicketEnabled(final boolean orderTicketEnabled) {
        this.orderTicketEnabled = orderTicketEnabled;
    }

    public boolean isSideSelectionEnabled() {
        return sideSelectionEnabled;
    }

    public void setSideSelectionEnabled(final boolean sideSelectionEnabled) {
        this.sideSelectionEnabled = sideSelectionEnabled;
    }
}
