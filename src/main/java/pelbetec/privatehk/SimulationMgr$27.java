/*
 * Hotkey action that switches on the session simulator's options and marks them forced, using the
 * app from getClientApp() rather than the clientApp argument passed in.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$27 extends PrivateHotkeyAction {
   final SimulationMgr simulationMgr;

   SimulationMgr$27(SimulationMgr simulationMgr, String desc) {
      super(desc);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void perform(ClientApp clientApp, Component window) {
      this.getClientApp().getSession().getSimulator().getOptions().setEnabled(true);
      this.getClientApp().getSession().getSimulator().getOptions().setForced(true);
   }
}
