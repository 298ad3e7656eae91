package jalrotor.marketvalue;

/**
 * Marks the package-level MarketValueComparator constructor that the market value columns use; it
 * carries nothing.
 */
final class MarketValueColumnAccess {

   private MarketValueColumnAccess() {
   }
}
