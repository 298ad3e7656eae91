/*
 * Builds one hedge Trade per position in the IB portfolio that has a contract, using the app
 * account and the position quantity. It then sends all of them in a single hedge request with a
 * QuoteSnapshot callback.
 */
package pelbetec.privatehk;

import jalrotor.PortfolioType;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import brokerage.PriceUtils;
import feature.hedgesvc.Trade;
import jclient.ClientApp;

class SimulationMgr$178 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$178(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      Iterator iter = PortfolioType.IB.portfolio().positions();
      List hedgeReqs = new ArrayList();

      while(iter.hasNext()) {
         // When flags() returns null, the loop stops before adding anything, so an empty array is
         // requested.
         PriceUtils pi = (PriceUtils)iter.next();
         if (flags == null) {
            break;
         }

         if (pi.contract() != null) {
            // The side character comes from the quantity's sign: 100 gives '2', while -50 or 0
            // gives '1'.
            hedgeReqs.add(new Trade(this.app().account(), pi.contract(), pi.quantity(), pi.quantity() > 0 ? '2' : '1'));
         }
      }

      // An empty list prints a message and sends no request, provided flags() is non-null.
      if (flags != null && hedgeReqs.isEmpty()) {
         console().println("no ecs in the portfolio");
         return;
      }

      // The array is sized to the list, so toArray fills it and returns the same array.
      Trade[] trades = (Trade[])hedgeReqs.toArray(new Trade[hedgeReqs.size()]);
      client.hedgeService().requestHedges(trades, new QuoteSnapshot(this));
   }
}
