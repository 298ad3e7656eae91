package feature.blotter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.Order;
import jclient.OpenOrder;
import jclient.OrderListener;

import pelbetec.selection.Context;

import talrenex.history.History;
import talrenex.history.OrderHistory;

import trader.action.IOrders;

/**
 * The blotter's working orders: the session's orders not done yet that pass the blotter's filter,
 * and the tickets routed to it. While active it follows the session's orders; the orders that are
 * done go to its history.
 */
public class WorkingPanel extends JPanel implements IOrders, Observer
{
    private final BlotterPanel panel;
    private final BlotterTableView table = new BlotterTableView(Context.BLOTTER);
    private final OrderHistory history = new OrderHistory();
    private final TicketListener ticketListener = this::addTicket;
    private final OrderListener orderListener = new OrderListener()
    {
        @Override
        public void onOrderAdded(OpenOrder order)
        {
            update(null, order);
        }

        @Override
        public void onOrderUpdate(OpenOrder order, boolean flag)
        {
            update(null, order);
        }
    };
    private boolean active;

    public WorkingPanel(BlotterTab tab, BlotterPanel panel)
    {
        super(new BorderLayout());
        this.panel = panel;
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public TicketListener getTicketListener()
    {
        return ticketListener;
    }

    public History getHistory()
    {
        return history;
    }

    public BlotterTableView getTable()
    {
        return table;
    }

    /** Shows the working orders and starts following the session's orders. */
    public void initialize()
    {
        refresh();
        setActive(true);
    }

    public void refreshFilter()
    {
        refresh();
    }

    public void setActive(boolean active)
    {
        if (active == this.active)
        {
            return;
        }
        this.active = active;
        if (active)
        {
            ClientApp.getInstance().getOrdersManager().addListener(orderListener);
        }
        else
        {
            ClientApp.getInstance().getOrdersManager().removeOrderListener(orderListener);
        }
    }

    /** Reads the session's orders again: the working ones that pass the filter, and the done ones into the history. */
    public void refresh()
    {
        List<OpenOrder> working = new ArrayList<OpenOrder>();
        List<Order> done = new ArrayList<Order>();
        for (OpenOrder order : ClientApp.getInstance().getOrdersManager().orders())
        {
            if (!panel.accepts(order))
            {
                continue;
            }
            if (order.isDone())
            {
                done.add(order);
            }
            else
            {
                working.add(order);
            }
        }
        table.setOrders(working);
        history.setOrders(done);
    }

    public void dispose()
    {
        setActive(false);
        table.dispose();
    }

    public void selectOrder(OpenOrder order)
    {
        table.selectionModel().select(table.indexOf(order), true, false);
    }

    public void setSelectedId(long id)
    {
        table.selectionModel().select(table.indexOf(id), true, false);
    }

    /** An order changed: it is shown while it works and passes the filter, else it leaves the table. */
    @Override
    public void update(Observable observable, Object arg)
    {
        OpenOrder order = arg instanceof OpenOrder ? (OpenOrder) arg : observable instanceof OpenOrder ? (OpenOrder) observable : null;
        if (order == null)
        {
            return;
        }
        if (order.isDone() || !panel.accepts(order))
        {
            table.removeOrder(order);
            if (order.isDone() && panel.accepts(order) && !history.getOrders().contains(order))
            {
                List<Order> done = new ArrayList<Order>(history.getOrders());
                done.add(order);
                history.setOrders(done);
            }
        }
        else
        {
            table.addOrder(order);
        }
    }

    @Override
    public List<OpenOrder> getOrders()
    {
        return table.getOrders();
    }

    /** A ticket routed to the blotter works here once it passes the filter. */
    private void addTicket(OpenOrder order)
    {
        update(null, order);
    }
}
