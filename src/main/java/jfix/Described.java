/*
 * Contract for any object able to supply a textual description.
 */
package jfix;

public interface Described {
   String getDescription();
}
