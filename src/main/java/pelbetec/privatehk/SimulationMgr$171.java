/*
 * Prints the app's feature flags to the console. When the input is not blank, it first sends the
 * input as a session FIX message on the client's connection, prefixed with '6542='. All of this
 * happens only when flags() returns non-null.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jutils.Log;

class SimulationMgr$171 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$171(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      String reqId = getInput();
      if (flags != null) {
         // Blank input skips the send, but the feature values are still printed.
         if (Log.isNotBlank(reqId)) {
            String rmsg = "6542=" + reqId;
            this.app().send(new SessionFixMessage(client.connection().sessionId(), rmsg));
         }

         // The empty line separates this output from earlier console text.
         console().println("");
         console().println("" + this.app().features().ratingFeature());
         console().println("MOODY: " + this.app().features().moodyFeature());
         console().println("" + this.app().features().secondRatingFeature());
         console().println("Fitch: " + this.app().features().fitchFeature());
         console().println("REUTFUND: " + this.app().features().reutFundFeature());
         console().println("IBIS: " + this.app().features().ibisFeature());
         console().println("MSOWN: " + this.app().features().msOwnFeature());
         console().println("" + this.app().features().extraFeature());
      }

   }
}
