/*
 * Sets the app's OATS defaults to ECN false and arb code NO, changing the shared config object in
 * place with no console output.
 */
package pelbetec.privatehk;

import feature.oats.config.OatsDefault;
import feature.oats.enums.YesNoCode;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$181 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$181(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      OatsDefault def = this.app().getOatsConfig().getOatsDefault();
      def.setEcn(false);
      def.setArbCode(YesNoCode.NO);
   }
}
