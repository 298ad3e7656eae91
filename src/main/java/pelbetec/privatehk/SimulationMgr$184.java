/*
 * Adds the input to time-and-sales playback under the app connection's session id, passing the
 * console for output. It uses app() rather than the client argument.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$184 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$184(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String str = this.getInput();
      TimeSalesPlayback.add(app().connection().sessionId(), str, console());
   }
}
