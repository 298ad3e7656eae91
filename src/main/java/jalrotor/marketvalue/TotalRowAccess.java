package jalrotor.marketvalue;

/**
 * Marks the package-level TotalRow constructor that MarketValueNode uses for the total of a
 * node's rows; it carries nothing.
 */
final class TotalRowAccess {

   private TotalRowAccess() {
   }
}
