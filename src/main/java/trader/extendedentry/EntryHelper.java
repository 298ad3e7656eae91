package trader.extendedentry;

import qmor.orderui.OrdersPanel;

/**
 * Fills an order editor panel with the order's data and is told when the panel goes away: it is the
 * panel's host and presenter.
 */
public interface EntryHelper extends OrdersPanel.Host, OrdersPanel.Presenter
{
}
