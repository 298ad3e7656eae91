/*
 * Opens the market-data SSO action with service parameters built from a set of topics. The topics
 * are taken from the comma-separated input.
 */
package pelbetec.privatehk;

import feature.ssoserver.SsoAction;

import java.awt.Component;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;

import jutils.StringUtils;

class SimulationMgr$175 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$175(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      // The set drops duplicates and does not keep input order. For example, 'A,B,A' yields two
      // topics.
      Set topics = new HashSet();
      List exchs = StringUtils.splitToList(this.getInput(), ",");
      if (flags != null) {
         // A null list leaves the set empty, but the subscription is still requested.
         if (exchs != null) {
            topics.addAll(exchs);
         }

         SsoAction.TA_MARKET_DATA.openWithParams(SsoAction.buildServiceParams(topics));
         console().println("SSO Subscription requested:" + topics);
      }

   }
}
