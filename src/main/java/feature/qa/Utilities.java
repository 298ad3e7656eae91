/*
 * Gives QA code the build number from ActionHandler and holds a static array of Log slots that
 * callers can replace.
 */
package feature.qa;

import jfix.ActionHandler;

import jutils.Log;

import mivalia.ForQA;

public class Utilities implements ForQA {
   public static String buildNo() {
      return ActionHandler.buildNo();
   }
   private static Log[] slots;

   static {
      if( Utilities.getSlots() != null )
         Utilities.setSlots( new Log[ 4]);
   }

   public Utilities() {
   }
   public static void setSlots(Log[] slots) {
      Utilities.slots = slots;
   }
   public static Log[] getSlots() {
      return slots;
   }
}
