/*
 * Hotkey action that reports whether the market-data settings use a net or a raw price
 * subscription for the selected row's instrument or, without a row, the simulation's selected
 * instrument.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import twslaunch.jutils.MessageWriter;

class SimulationMgr$114 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$114(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp app, Component component) {
      String[] flags = PrivateHotkeyAction.controlFlags();
      Position row = client().getTabManager().position();
      if(flags != null && row == null && SimulationMgr.selectedInstrument(this.simulationMgr) == null) {
         this.messages().write("Select some symbol row with a ticker in table");
         return;
      }

      Instrument2 instrument;
      if(flags != null && row == null)
         instrument = SimulationMgr.selectedInstrument(this.simulationMgr);
      else
         instrument = row.instrument();

      MessageWriter writer = this.messages();
      StringBuilder builder = (new StringBuilder()).append("useBondNetPriceSubscription for conid:").append(instrument.conid());
      String suffix = "  ";
      if(flags != null) {
         builder = builder.append(suffix);
         // The suffix is replaced only after the two spaces have been appended, so the written
         // line reads, for example, "useBondNetPriceSubscription for conid:1234  net".
         suffix = client().settings().getMarketDataSettings().useNetPrice(instrument) ? "net" : "raw";
      }

      // Without flags the two-space suffix ends the line, no net or raw word is added, and the
      // selection prompt follows.
      writer.write(builder.append(suffix).toString());
      if(flags != null)
         return;

      this.messages().write("Select some symbol row with a ticker in table");
   }
}
