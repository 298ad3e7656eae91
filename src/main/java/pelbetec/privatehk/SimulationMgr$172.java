/*
 * Applies the input locally as a '6542=' message through features().apply() instead of sending it,
 * then prints the resulting feature values. Next, it passes the same input through the static
 * method tweakAccess2 of a class loaded by name and sends the returned XML to the scanner manager.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Method;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jutils.Log;

class SimulationMgr$172 extends PrivateHotkeyAction {
   final SimulationMgr this$0;

   SimulationMgr$172(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      try {
         // A null input becomes the text 'null' in this string concatenation.
         String reqId = "6542=" + this.getInput();
         this.app().features().apply(new SessionFixMessage(reqId));
         console().println("MOODY=" + this.app().features().moodyFeature());
         console().println("" + this.app().features().secondRatingFeature());
         console().println("FITCH=" + this.app().features().fitchFeature());
         console().println("" + this.app().features().ratingFeature());
         console().println("REUTFUND=" + this.app().features().reutFundFeature());
         console().println("B-IBIS=" + this.app().features().ibisFeature());
         console().println("Allowed Features re-sent");
         Class cls = Class.forName("scanner.ScannerParseTest");
         Method mthd = cls.getMethod("tweakAccess2", String.class);
         // The receiver is null because the looked-up method is static.
         String inStr = (String)mthd.invoke((Object)null, this.getInput());
         this.app().getScannerManager().sendXml(inStr);
         console().println("Scanner XML re-sent");
      } catch (Throwable e) {
         console().println(e.getMessage());
         Log.error(e);
      }

   }
}
