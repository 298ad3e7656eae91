/*
 * Table panel that lists open orders in a blotter view, sortable, with sorting support for the
 * table disabled at construction. Order updates either refresh an existing row or insert a new
 * one, with grouped orders possibly replacing their row first. Open, settings-change and other
 * actions drive the view's requester and the templater subscription and quantity templating, all
 * reached through the enclosing view.
 */
package feature.blotter;

import java.util.List;

import javax.swing.SwingUtilities;

import jclient.OpenOrder;
import jclient.OpenOrderRow;

import jcolumn.Layout;

import jfix.TrailingKey;

import pelbetec.selection.Context;

import belvalio.BlotterSettings2;

import jtable.layout.TableLayoutConfig;

import jutils.data.Pair;
import jutils.data.ValuePair;

import trader.common.ActionHandler;
import trader.common.UICommon.Actions;
import trader.common.layoutrule.LayoutRule;
import trader.order.UpdatePricesParameters.WhichOrders;

public class OrdersBlotterPanel extends TableBlotterPanel implements
  ActionHandler<ValuePair<WhichOrders, BlotterSettings2>>
{

  final BlotterView outer;

  @Override
  public Context getContext()
  {
    return Context.BLOTTER_ORDERS_PANEL;
  }

  @Override
  public boolean isSortable()
  {
    return true;
  }

  @Override
  public int getPreferredRowIndex()
  {
    return 0;
  }

  @Override
  public List<LayoutRule> getLayoutRules()
  {
    // No layout rules are supplied for this panel.
    return null;
  }

  @Override
  public void onOrderChanged(OpenOrder order) { }

  @Override
  public OrdersPanel.OrdersTable createTable()
  {
    // The view serves as two of the table's collaborators; the table is installed before it is
    // returned.
    OrdersPanel.OrdersTable t = new OrdersPanel.OrdersTable(outer, this, outer);

    installTable(t);

    return t;
  }

  /**
   * An order counts as visible only when a row with its order id exists.
   */
  public boolean isOrderVisible(OpenOrder order)
  {
    return findRow(order.getOrderId()) >= 0;
  }

  public void handleKey(TrailingKey key)
  {
    BlotterView.orderEntryOf(outer).getController().apply(key.getValue());
  }

  /**
   * Defers the refresh to a later turn of the Swing event queue.
   */
  @Override
  public void refreshLater()
  {
    SwingUtilities.invokeLater(new RefreshRunnable(this));
  }

  /**
   * Updates in place when a usable row exists; otherwise, including when findSelectableRow removed
   * the row and returned -1, a row is inserted by the order's key and then filled.
   */
  public void onOrderUpdated(OpenOrder order)
  {
    int row = findSelectableRow(findRow(order.getOrderId()), order);
    if (row >= 0)
    {
      updateRow(order.getRowKey(), order);
      return;
    }

    insertRow(order.getRowKey());
    updateRow(order.getRowKey(), order);
  }

  public void onCancelColumnClicked()
  {
    outer.onCancelColumnClicked();
  }

  /**
   * Merges the given order into the order of every row, skipping rows that hold none.
   */
  private void applyToAllRows(OpenOrder sourceOrder)
  {
    int i = 0;
    while (i < getRowCount())
    {
      OpenOrder rowOrder = getRow(i).getOrder();
      if (rowOrder != null)
      {
        rowOrder.mergeFrom(sourceOrder);
      }

      ++i;
    }
  }

  /**
   * @param i
   *          the index of row in the table where the order to update is
   *          found
   * @param order
   *          the order to update
   * @return the row index, or -1 if the row was removed
   */
  public int findSelectableRow(int i, OpenOrder order)
  {
    // For a grouped order at a found row: if the row holds a different order that is selectable
    // while the incoming one is not, that row's order is removed and -1 is returned so the caller
    // inserts a fresh row; every other input returns i unchanged.
    if (i >= 0 && order.isGrouped())
    {
      OpenOrderRow row = (OpenOrderRow) getRow(i);

      if (row.getOrder() != order && row.getOrder().isSelectable()
        && !order.isSelectable())
      {
        removeOrder(row.getOrder());
        i = -1;
      }
    }

    return i;
  }

  @Override
  public void actionPerformed(Actions action, ValuePair<WhichOrders, BlotterSettings2> pw)
  {
    // noinspection default
    switch (action)
    {
    case OPEN:
      // Opening requests data for the view's scope and subscribes templates, then returns without
      // the closing request below.
      BlotterView.requesterOf(outer).request(true, outer.getScope(),
        131072L);

      subscribeTemplates(pw);

      return;

    case SETTINGS_CHANGED:
      // Templates are resubscribed only when the which-orders choice changed, but quantity
      // templating is refreshed on every settings change.
      if (getWhichOrders() != Pair.firstOf(pw))
      {
        subscribeTemplates(pw);
      }

      updateTemplateQuantity(pw);

      return;

    // Close does nothing here.
    case CLOSE:
      return;

    default:
      // Every other action unsubscribes templates and falls through to the request with false.
      unsubscribeTemplates(pw);
    }

    BlotterView.requesterOf(outer).request(false,
      outer.getScope());
  }

  private void updateTemplateQuantity(
    ValuePair<WhichOrders, BlotterSettings2> pw)
  {
    // Quantity templating is on when there are no settings or the quantity is not fixed.
    BlotterView.templaterOf(outer).templateQuantity(
      pw == null || !pw.getSecond().isFixedQuantity(), pw);
  }

  private void subscribeTemplates(
    ValuePair<WhichOrders, BlotterSettings2> pw)
  {
    // With no settings the subscription gets a null which-orders choice, and quantity templating
    // is switched off.
    TemplaterTable.subscribeTemplaterNeeds(BlotterView.templaterOf(outer),
      BlotterView.templaterClientOf(outer), pw == null ? null : pw.getFirst());

    BlotterView.templaterOf(outer).templateQuantity(
      pw != null && !pw.getSecond().isFixedQuantity(), pw);
  }

  private void unsubscribeTemplates(
    ValuePair<WhichOrders, BlotterSettings2> pw)
  {
    TemplaterTable.desubscribeTemplaterNeeds(BlotterView.templaterOf(outer),
      BlotterView.templaterClientOf(outer));

    // Quantity templating is always switched off when unsubscribing.
    BlotterView.templaterOf(outer).templateQuantity(false, pw);
  }

  OrdersBlotterPanel(BlotterView parent, Layout layout,
    TableLayoutConfig b)
  {
    super(layout, b, true);

    outer = parent;

    // Table support is disabled before initPanel builds the panel.
    getTableSupport().setEnabled(false);
    initPanel();
  }

  /**
   * Package-level access to the private row merge.
   */
  static void applyToAllRowsOf(OrdersBlotterPanel panel, OpenOrder sourceOrder)
  {
    panel.applyToAllRows(sourceOrder);
  }

}
