/*
 * Declares short and long code lengths plus two name accessors.
 */
package jfix;

public interface CodeLengths {
   int CODE_LENGTH_SHORT = 6;

   int CODE_LENGTH_LONG = 8;

   String getShortName();

   String getAltName();
}
