/*
 * Resubscribes the selected instrument to top-of-book BID_ASK and LAST data when its quote shows
 * no data, then schedules a NoDataCheck. Each outcome ends with a console message. When flags() is
 * non-null and the row is not eligible, only 'select row with no data' is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;
import rallero.TopQuote;

class SimulationMgr$177 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$177(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      Instrument2 ins = WindowGroups.getSelected(comp);
      if (flags != null && ins == null) {
         console().println("select contract first");
         return;
      }

      // When flags() returns null, ins is dereferenced here without a null test.
      boolean noData = ins.quote().isNoData();
      // With flags() non-null, a quote must be no-data and not delayed. For example, no-data with
      // delayed true is not switched and falls through to the message below.
      if (flags != null ? noData && !ins.quote().isDelayed() : !noData) {
         console().println("switching from no data to regular for " + ins.symbol());
         ins.subscribe(ins.quotes().createSubscription(MarketDataType.TOP, TopQuote.BID_ASK), MarketDataType.TOP, TopQuote.BID_ASK, false);
         ins.subscribe(ins.quotes().createSubscription(MarketDataType.TOP, TopQuote.LAST), MarketDataType.TOP, TopQuote.LAST, false);
         // The check is scheduled only after both subscriptions are requested.
         app().schedule(new NoDataCheck(this, ins));
         if (flags != null) {
            return;
         }
      }

      console().println("select row with no data");
      if (flags != null) {
         return;
      }

      console().println("select contract first");
   }

   /**
    * Static accessor exposing app() from this action.
    */
   protected static ClientApp getApp() {
      return app();
   }
}
