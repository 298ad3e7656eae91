/*
 * Hotkey action that requests the ask side of an instrument's deep book and opens that
 * instrument's window. The instrument comes from the selected table row or, without a row, from
 * the simulation's selected instrument. The size argument of the request comes from the parameter.
 */
package pelbetec.privatehk;

import torlerel.MuniDeepBookData;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import jutils.Log;

class SimulationMgr$112 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$112(SimulationMgr simulationMgr, String name) {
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

      // without a selected row the instrument last chosen in the simulation is used
      Instrument2 instrument;
      if(flags != null && row == null)
         instrument = SimulationMgr.selectedInstrument(this.simulationMgr);
      else
         instrument = row.instrument();

      RowRepaintTask task = new RowRepaintTask(null);
      MuniDeepBookData.Type type = MuniDeepBookData.Type.ASK;
      String text;
      // An empty parameter is replaced by Log.DEFAULT_TEXT only when flags are present.
      if(flags != null && Log.isEmpty(this.parameter()))
         text = Log.DEFAULT_TEXT;
      else
         text = this.parameter();

      try {
         instrument.deepBook().request(type, Integer.parseInt(text), task);
      } catch (NumberFormatException e) {
         instrument.deepBook().request(type, Long.MAX_VALUE, task);
      }

      // The window opens whether the size came from the parameter or from the fallback.
      app.windowManager().show(instrument);
      if(flags != null)
         return;

      this.messages().write("Select some symbol row with a ticker in table");
   }
}
