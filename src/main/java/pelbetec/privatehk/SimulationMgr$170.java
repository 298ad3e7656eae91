/*
 * Makes the instrument selected in the component's window group the current bond of the
 * comparable-bonds panel, unless nothing is selected while flags() is non-null.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;
import trader.order.confirm.muni.ComparableBondsPanel;

class SimulationMgr$170 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$170(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      Instrument2 ins = WindowGroups.getSelected(comp);
      String[] flags = flags();
      if (flags == null || ins != null) {
         ComparableBondsPanel.setCurrentBond(ins);
      }

   }
}
