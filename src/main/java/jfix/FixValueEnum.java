/*
 * Implemented by enums whose constants each report a FIX string value.
 */
package jfix;

public interface FixValueEnum<E extends Enum<E>> {
   String fixValue();
}
