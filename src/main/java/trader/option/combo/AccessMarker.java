package trader.option.combo;

/**
 * Marks the package constructors that OptionComboModel builds its helpers with (callers pass
 * null); it has no instances.
 */
final class AccessMarker {

   private AccessMarker() {
   }
}
