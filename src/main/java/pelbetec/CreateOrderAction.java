package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.record.KeepAlivePreference;

import jibtypes.OrderType;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderDefaults;

/**
 * Hotkey action that opens an order for each contract selected in the window it is invoked in,
 * built from the action's order template.
 */
public class CreateOrderAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    private final OrderCreator m_orderCreator = new OrderCreator(OrderDefaults.DEFAULT);
    private transient OrderContext m_orderContext;

    public CreateOrderAction() {
        this("Create_Order");
    }

    protected CreateOrderAction(String tag) {
        super(tag, ApplicationMode.TRADING);
    }

    /** The template the orders of this action are built from. */
    public OrderCreator getOrderTemplate() {
        return m_orderCreator;
    }

    public OrderCreator getOrderCreator() {
        return m_orderCreator;
    }

    /** The price the orders take, as set on the template. */
    public OrderCreator getPriceSettings() {
        return m_orderCreator;
    }

    /** Where the orders of the last run were selected. */
    public OrderContext getOrderContext() {
        if (m_orderContext == null) {
            m_orderContext = new OrderContext();
        }
        return m_orderContext;
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        HotkeyHandler handler = getHotkeyHandler2(source);
        if (handler == null) {
            throw ActionException.notExecuted();
        }
        new OrderSelectionHandler(this).handle(handler, getSelectionContext(source));
    }

    /**
     * A new order for the contract, with the side, quantity and type of the template; a template
     * with a price type (the option series' ask and bid) prices it as a limit order at the
     * contract's price of that type, plus the template's offset, once the contract has one.
     */
    public OpenOrder createOrder(Instrument2 instrument) {
        OpenOrder order = new OpenOrder(0, instrument, m_orderCreator.getAction(), m_orderCreator.getQuantity(),
                m_orderCreator.getOrderType(), null);
        if (m_orderCreator.getPriceType() != PriceType.NONE && !Instrument2.isEmpty(instrument)) {
            double price = instrument.getRecord().getQuote(KeepAlivePreference.AS_IS).price(m_orderCreator.getPriceType());
            if (price != Double.MAX_VALUE) {
                order.setLimitPrice(price + m_orderCreator.getPriceOffset());
                if (order.getOrderType() == OrderType.NONE) {
                    order.setOrderType(OrderType.LIMIT);
                }
            }
        }
        return order;
    }

    /**
     * The selection the orders of a run were created from.
     */
    public static class OrderContext {
        private SelectionProvider m_source;

        public SelectionProvider getSource() {
            return m_source;
        }

        public void setSource(SelectionProvider source) {
            m_source = source;
        }
    }
}
