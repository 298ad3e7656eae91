/*
 * Hotkey action that requests one side of an instrument's deep book with a fixed size of 10000 and
 * opens its window. The side changes between uses through the shared ba flag. The instrument comes
 * from the selected row or, without one, from the simulation's selected instrument.
 */
package pelbetec.privatehk;

import torlerel.MuniDeepBookData;

import java.awt.Component;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

class SimulationMgr$113 extends PrivateHotkeyAction {
   /**
    * Flag supplied by the creator of this action: true selects the bid side and false the ask
    * side.
    */
   final AtomicBoolean ba;
   final SimulationMgr simulationMgr;

   SimulationMgr$113(SimulationMgr simulationMgr, String name, AtomicBoolean ba) {
      super(name);
      this.simulationMgr = simulationMgr;
      this.ba = ba;
   }

   @Override
   public void perform(ClientApp app, Component component) {
      Position row = client().getTabManager().position();
      String[] flags = PrivateHotkeyAction.controlFlags();
      if(flags != null && row == null && SimulationMgr.selectedInstrument(this.simulationMgr) == null) {
         this.messages().write("Select some symbol row with a ticker in table");
         return;
      }

      Instrument2 instrument;
      if(flags != null && row == null)
         instrument = SimulationMgr.selectedInstrument(this.simulationMgr);
      else
         instrument = row.instrument();

      RowRepaintTask task = new RowRepaintTask(null);
      // alternates between the bid and the ask side on each use
      MuniDeepBookData.Type type = this.ba.get() ? MuniDeepBookData.Type.BID : MuniDeepBookData.Type.ASK;
      boolean bid = this.ba.get();
      // The side is taken from the old flag value before the flag flips, and the flip happens only
      // with flags present; starting from false, successive calls request ASK, BID, ASK.
      if(flags != null)
         bid = !bid;

      this.ba.set(bid);
      instrument.deepBook().request(type, 10000L, task);
      app.windowManager().show(instrument);
      if(flags != null)
         return;

      this.messages().write("Select some symbol row with a ticker in table");
   }
}
