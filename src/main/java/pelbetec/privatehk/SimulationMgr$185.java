/*
 * Clears time-and-sales playback for the app connection's session id, the same key the add action
 * uses.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$185 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$185(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      TimeSalesPlayback.clear(app().connection().sessionId());
   }
}
