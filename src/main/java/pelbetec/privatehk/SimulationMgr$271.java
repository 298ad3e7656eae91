/*
 * Hotkey action that sends one request through the app's request channel with a fixed numeric id
 * and the strings IBIS and Test, handing replies to an IbisTestHandler bound to this action.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$271 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$271(SimulationMgr simulationMgr, String desc) {
      super(desc);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp clientApp, Component window) {
      try {
         clientApp.getRequests().send(
            143975759,
            "IBIS",
            "Test",
            new IbisTestHandler(this));
      } catch (Exception e) {
         // Any exception from send is only reported on the console.
         this.getConsole().print(e.getMessage());
      }
   }
}
