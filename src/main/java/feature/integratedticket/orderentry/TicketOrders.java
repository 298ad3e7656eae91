package feature.integratedticket.orderentry;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import trader.action.OrderActions;

/**
 * The orders that the ticket's order actions act on: a parent order loaded into the ticket, with
 * the orders attached to it. The ticket's order strip shows the same bracket.
 */
public class TicketOrders implements OrderActions
{
   private OpenOrder parent;

   /** Takes the parent order and its attached orders. */
   public void loadOrder(OpenOrder order)
   {
      parent = order;
   }

   /** Lets go of the loaded orders. */
   public void reset()
   {
      parent = null;
   }

   @Override
   public List<OpenOrder> getOrders()
   {
      List<OpenOrder> orders = new ArrayList<OpenOrder>();
      OpenOrder loaded = parent;
      if (loaded != null)
      {
         orders.add(loaded);
         for (int i = 0; i < loaded.getChildCount(); i++)
         {
            orders.add(loaded.getChild(i));
         }
      }
      return orders;
   }
}
