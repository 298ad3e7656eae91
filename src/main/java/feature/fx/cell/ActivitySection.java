package feature.fx.cell;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import belvalio.IContentProvider;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderListener;
import jclient.OrdersManager;
import jclient.Position;

import jcolumn.Layout;

import jutils.Log;

import pelbetec.selection.Selector;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * The activity section of a cell: the working and the done orders of its instrument, and the
 * transmission of the orders selected in the cell.
 */
class ActivitySection extends JPanel {

    private final OrderCell cell;
    private final QuoteTable table = new QuoteTable();
    private QuoteData model = QuoteData.EMPTY;
    /**
     * While the section is shown, each order of its instrument that is added or changes lists the
     * orders again, and has the info bar's average price worked out anew once the order's fills
     * have reached the position.
     */
    private final OrderListener orderListener = new OrderListener() {
        @Override
        public void onOrder(OpenOrder order) {
            onFundUpdated(order);
        }

        @Override
        public void onFundUpdated(OpenOrder order) {
            if (order.getInstrument() != null && order.getInstrument().getConid() == model.getData().getOrder().getConid()) {
                Log.runOnEdt(() -> cell.refresh(false));
                if (model.getInfoState() instanceof AveragePriceCell) {
                    AveragePriceCell.getRefreshThrottle((AveragePriceCell) model.getInfoState()).restart();
                }
            }
        }
    };

    ActivitySection(OrderCell cell, IContentProvider content, Selector selector, TraderConfig config,
            HotkeyHandler hotkey, Layout layout) {
        super(new BorderLayout());
        this.cell = cell;
        setOpaque(false);
        add(table, BorderLayout.CENTER);
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new ListFocusTraversalPolicy(this, null));
    }

    /** The rows of the section's table. */
    static QuoteTable.Rows getManager(ActivitySection mgr) {
        return QuoteTable.getPositionModel(mgr.table);
    }

    /** What takes the focus first in the section: its table. */
    static java.awt.Component getFirstFocus(ActivitySection mgr) {
        return QuoteTable.getTable(mgr.table);
    }

    void setModel(QuoteData model) {
        this.model = model;
        table.setDisplayMode(model.getSelectionState());
    }

    /** Lists the instrument's orders again: the working ones first, then the done ones. */
    void refresh(boolean full) {
        Instrument2 instrument = model.getData().getOrder();
        List<Position> working = new ArrayList<Position>();
        List<Position> done = new ArrayList<Position>();
        ClientApp app = ClientApp.getInstance();
        if (app != null && !Instrument2.isNullOrEmpty(instrument)) {
            for (OpenOrder order : app.orders()) {
                if (order.getInstrument() != null && order.getInstrument().getConid() == instrument.getConid()) {
                    (order.getState() != null && order.getState().isFinal() ? done : working).add(new Position(instrument, order));
                }
            }
        }
        table.setPositions(working.toArray(new Position[0]), done.toArray(new Position[0]));
        if (full) {
            revalidate();
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        OrdersManager orders = ClientApp.getInstance().getOrdersManager();
        if (orders != null) {
            orders.addListener(orderListener);
        }
        // what changed while it was not shown
        refresh(false);
    }

    @Override
    public void removeNotify() {
        OrdersManager orders = ClientApp.getInstance().getOrdersManager();
        if (orders != null) {
            orders.removeOrderListener(orderListener);
        }
        super.removeNotify();
    }

    void setCellFont(Font font) {
        table.setFont(font);
    }

    /** Sends the orders selected in the cell that are not sent yet. */
    void execute() throws ActionException {
        List<OpenOrder> pending = new ArrayList<OpenOrder>();
        for (OpenOrder order : model.getSelectionState().getSelection()) {
            if (!order.isTransmitted()) {
                pending.add(order);
            }
        }
        if (pending.isEmpty()) {
            throw new ActionException("No order to transmit");
        }
        for (OpenOrder order : pending) {
            if (!ClientApp.getInstance().orderCenter().transmit(order)) {
                throw new ActionException("Order " + order.getOrderId() + " was not sent");
            }
        }
        cell.refresh(false);
    }

    void dispose() {
        table.dispose();
    }
}
