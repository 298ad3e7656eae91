package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrderCreator;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.WindowGroups;

import trader.order.OrderConsumer;
import trader.order.OrderInitializer;
import trader.order.OrderOrigin;

/**
 * Base of the stock loan actions offered for the orders of a position (pre-borrow, loan, return,
 * recall, rerate): for each order of the selection it was last offered for (or, when it runs from
 * a window, of the window's selection), it sends a securities lending order for the same
 * instrument, size and account, with its own SLB order type and side.
 */
public abstract class SlbSharesAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    /** Makes the action for the hotkeys of a window. */
    public interface Factory {
        HotkeyAction create(HotkeyMgr mgr);
    }

    private final transient HotkeyMgr m_mgr;
    private final SLBOrderTypeEnum m_orderType;
    private transient OrderSelection m_selection;

    protected SlbSharesAction(String tag, HotkeyMgr mgr, SLBOrderTypeEnum orderType) {
        super(tag, ApplicationMode.TRADING);
        m_mgr = mgr;
        m_orderType = orderType;
    }

    /** The side of the lending order sent for an order of the selection. */
    protected abstract char sideFor(OpenOrder order);

    public SLBOrderTypeEnum getOrderType() {
        return m_orderType;
    }

    /** The selection the action was last offered for, or null. */
    public OrderSelection getOfferedSelection() {
        return m_selection;
    }

    /** The action is offered for the selection: it acts on it, and is enabled when it holds an order. */
    public void offer(OrderSelection selection) {
        m_selection = selection;
        setEnabled(selection != null && !WindowGroups.isEmpty(selection.getItems()));
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        SelectionItem[] items = m_selection != null ? m_selection.getItems() : getSelection(source);
        ClientApp context = m_mgr == null ? app : m_mgr.getContext();
        int sent = 0;
        for (SelectionItem item : items) {
            if (item != null && item.hasOrder()) {
                send(context, item.getOrder());
                sent++;
            }
        }
        if (sent == 0) {
            throw new ActionException("No order selected for " + getTitle());
        }
    }

    private void send(ClientApp app, final OpenOrder order) {
        OrderCreator creator = new OrderCreator(OrderOrigin.MANUAL);
        creator.setSide(sideFor(order));
        creator.setQuantity(order.getSizeValue());
        creator.setOrderType(order.getOrderType());
        if (order.getAccountSpec() != null) {
            creator.setAccount(order.getAccountSpec());
        }
        creator.setPreview(false);
        creator.setConfirm(false);
        app.getOrderService().createOrder(order.getInstrument(), creator, new OrderInitializer() {
            @Override
            public void populateOrder(OpenOrder slbOrder, OrderConsumer callback) {
                slbOrder.setSlb(true);
                slbOrder.getSlbAttributes().setOrderType(m_orderType);
                // The position id ties a close or a rerate to the position of the order.
                slbOrder.getSlbAttributes().setSlbPositionId(order.getSlbAttributes().getSlbPositionId());
                callback.accept(slbOrder);
            }
        });
    }
}
