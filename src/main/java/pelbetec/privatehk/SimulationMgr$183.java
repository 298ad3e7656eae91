/*
 * Builds a delimiter-separated request from the simulation's client id, its algo id and the
 * trading tool id, then submits it through the client.
 */
package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.ClientApp;
import jfix.SessionFixMessage;

class SimulationMgr$183 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$183(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String soh = SimulationMgr.getDelimiter(this.this$0) + "";
      int clientId = SimulationMgr.getClientId(this.this$0);
      int algoId = SimulationMgr.getAlgoId(this.this$0);
      // This is the same as the four-field variant without the empty field. With delimiter '|',
      // client id 7, algo id 3 and tool id X, the result is '7|3|X'.
      String reqStr = "" + clientId
            + "" + soh
            + "" + algoId
            + ""
            + soh + "" + TradingToolId.id()
            + "";
      client.submitMessage(new SessionFixMessage(reqStr));
   }
}
