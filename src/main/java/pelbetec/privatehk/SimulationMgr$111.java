/*
 * Hotkey action that, with control flags present, stores the instrument of the selected table row
 * as the simulation's selected instrument; without flags it only writes the selection prompt.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Position;

class SimulationMgr$111 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$111(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp app, Component component) {
      String[] flags = PrivateHotkeyAction.controlFlags();
      Position row = client().getTabManager().position();
      if(flags != null) {
         if(row == null) {
            this.messages().write("Select some symbol row with a ticker in table");
            return;
         }

         SimulationMgr.selectInstrument(this.simulationMgr, row.instrument());
      }

      // With flags this is reached only after a successful selection, so the prompt below is
      // written only when flags are absent.
      if(flags != null)
         return;

      this.messages().write("Select some symbol row with a ticker in table");
   }
}
