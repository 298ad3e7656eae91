/*
 * When delayed data is enabled, resubscribes the selected instrument to top-of-book BID_ASK and
 * LAST data and schedules a DelayedDataCheck for it. With flags() non-null, there are three
 * outcomes. No selection prints 'select contract first'. A delayed quote is resubscribed and the
 * method returns. A non-delayed quote prints 'select row showing delayed data'. When delayed data
 * is disabled, only 'delayed data is disabled' is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;
import rallero.TopQuote;

class SimulationMgr$176 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$176(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      if (client.features().isDelayedDataEnabled()) {
         Instrument2 ins = WindowGroups.getSelected(comp);
         if (flags != null && ins == null) {
            console().println("select contract first");
         } else {
            if (flags == null || ins.quote().isDelayed()) {
               if (flags != null) {
                  console().println("switching from delayed to regular for " + ins.symbol());
                  // BID_ASK is resubscribed only when flags() is non-null; LAST below is
                  // resubscribed in both cases.
                  ins.subscribe(ins.quotes().createSubscription(MarketDataType.TOP, TopQuote.BID_ASK), MarketDataType.TOP, TopQuote.BID_ASK, false);
               }

               ins.subscribe(ins.quotes().createSubscription(MarketDataType.TOP, TopQuote.LAST), MarketDataType.TOP, TopQuote.LAST, false);
               // The check is scheduled after both subscribe calls, so it runs against the new
               // subscriptions.
               app().schedule(new DelayedDataCheck(this, ins));
               if (flags != null) {
                  return;
               }
            }

            console().println("select row showing delayed data");
            if (flags == null) {
               console().println("select contract first");
            }
         }

         // This return keeps the 'disabled' message from printing when delayed data is enabled.
         if (flags != null) {
            return;
         }
      }

      console().println("delayed data is disabled");
   }

   /**
    * Static accessor exposing app() from this action.
    */
   protected static ClientApp getApp() {
      return app();
   }
}
