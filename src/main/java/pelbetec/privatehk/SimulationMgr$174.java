/*
 * Asks the scanner manager to request its parameters and reports on the console; any Throwable is
 * printed and logged instead of propagating.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$174 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$174(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      try {
         this.app().getScannerManager().requestParameters();
         console().println("Scanner Parameters' request done");
      } catch (Throwable e) {
         console().println(e.getMessage());
         Log.error(e);
      }

   }
}
