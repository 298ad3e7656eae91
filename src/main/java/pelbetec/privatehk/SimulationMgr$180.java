/*
 * Publishes a synthetic quote on the current instrument: bid and ask near 4, sizes of 100, and a
 * last of 4.074 with size 100. A warning is logged instead when nothing is selected and flags() is
 * non-null.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;

import jutils.Log;

class SimulationMgr$180 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$180(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      Instrument2 ins = client.getTabManager().getCurrentInstrument();
      if (flags != null && ins == null) {
         Log.warn("select ec");
      } else {
         OptionQuote option = ins.quote();
         // Bid and ask each take 4.0 plus an independent random value in [0, 0.1). For example,
         // bid 4.08 and ask 4.03 can occur together.
         double bid = 4.0D + Math.random() * 0.1D;
         option.setBidPrice(bid);
         option.setAskPrice(4.0D + Math.random() * 0.1D);
         option.setBidSize(100);
         option.setAskSize(100);
         option.setLast(4.074D);
         option.setLastSize(100);
         option.publish();
      }

   }
}
