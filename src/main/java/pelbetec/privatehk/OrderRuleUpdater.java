/*
 * Adjusts a portfolio model before it is used. It appends extraOrders to the list from getOrders
 * and, for each order whose id has a TickRules entry, puts a copy in its place whose price has
 * those rules applied; id, quantity and status stay the same. The same model object is returned.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.HashMap;

import jconnection.usermsg.ModelMessageHandler;
import jmarketrules.TickRules;

import jutils.Log;

import portfolio.model.ModelOrder;
import portfolio.model.PortfolioModel;

class OrderRuleUpdater extends ModelMessageHandler {
  final ArrayList extraOrders;
  final HashMap rulesById;
  final SimulationMgr.ModelOrderUpdate owner;

  OrderRuleUpdater(SimulationMgr.ModelOrderUpdate owner, ArrayList extraOrders, HashMap rulesById) {
      this.owner = owner;
      this.extraOrders = extraOrders;
      this.rulesById = rulesById;
  }

  @Override
  protected PortfolioModel adjustModel(PortfolioModel model)
  {
    String[] keys = PrivateHotkeyAction.getActionKeys();
    ArrayList orders = model.getOrders();
    orders.addAll(extraOrders);

    for (int i = 0; i < orders.size(); i++) {
      ModelOrder order = (ModelOrder)orders.get(i);

      // The lookup boxes the order id, so rulesById keys must be Integers.
      TickRules rule = (TickRules)rulesById.get(order.getId());

      // Without action keys the loop stops at index 0 and no order is rewritten, although
      // extraOrders have already been appended.
      if (keys == null) break;
      if (rule != null) {
        ModelOrder updOrder = new ModelOrder(order.getId(), order.getPrice().applyRules(rule), 
          order.getQuantity(), order.getStatus());

        Log.debug(" update model order %s from %s to %s ", 
          new Object[] { 
          Integer.valueOf(order.getId()), 
          order.getPrice(), 
          updOrder.getPrice() });

        // Replacing by index keeps the list size unchanged, so i stays valid.
        orders.set(i, updOrder);
      }
    }
    return model;
  }
}
