/*
 * Static switch-based lookups; each method returns a fallback value for unrecognised input instead
 * of throwing.
 */
package jfix;

import jutils.Log;

/** Put/call code parsing and mapping between numeric codes, letters, labels and names. */
@Deprecated public class PutCallCodes {
   public static final char PUT_CODE = '0';
   public static final char CALL_CODE = '1';
   public static final char OTHER_CODE = '2';

   public static final char PUT_LETTER = 'P';
   public static final char CALL_LETTER = 'C';
   public static final char UNKNOWN_LETTER = '?';

   public static final String PUT_LABEL = "Put";
   public static final String CALL_LABEL = "Call";
   public static final String UNKNOWN_LABEL = "???";

   private static final String PUT_NAME = "PUT";
   private static final String CALL_NAME = "CALL";
   private static final String UNKNOWN_NAME = "???";

// FIX to native message code translation methods

   public static char toNumericCode(char fixPutOrCallStr) {
      // Any character other than P or C, including lower-case p or c, maps to the other code '2'.
      switch (fixPutOrCallStr) {
         case PUT_LETTER:
            return PUT_CODE; // Put 0
         case CALL_LETTER:
            return CALL_CODE; // Call 1
         default:
            return OTHER_CODE;
      }
   }

   public static char toLetter(char putOrCallCode) {
      // Only '0' and '1' have letters, so the '2' from toNumericCode comes back as '?' and does
      // not round-trip.
      switch (putOrCallCode) {
         case PUT_CODE:
            return 'P';
         case CALL_CODE:
            return 'C';
         default:
            return UNKNOWN_LETTER;
      }
   }

   public static String toLabel(char putOrCallCode) {
      // Title-case counterpart of toName; unrecognised codes, including '2', give "???".
      switch (putOrCallCode) {
         case PUT_CODE:
            return PUT_LABEL;
         case CALL_CODE:
            return CALL_LABEL;
         default:
            return UNKNOWN_LABEL;
      }
   }

   public static String toName(char putOrCallCode) {
      switch (putOrCallCode) {
         case PUT_CODE:
            return PUT_NAME;
         case CALL_CODE:
            return CALL_NAME;
         default:
            return UNKNOWN_NAME;
      }
   }

   /** Parses the first letter of a put/call type string. */

   public static char parseTypeChar(String typeStr) {
      // Input that Log.hasValue rejects skips the switch and returns '?'.
      if (Log.hasValue(typeStr)) {
         // Only the first character counts and matching is case-sensitive: "Call" and "C123" give
         // 'C', while "call" gives '?'.
         switch (typeStr.charAt(0)) {
            case CALL_LETTER:
               return CALL_LETTER;
            case PUT_LETTER:
               return PUT_LETTER;
         }
      }
      return UNKNOWN_LETTER;
   }
}
