package trader.order.confirm.muni;

/**
 * What a comparable bonds list is made for.
 */
public final class ComparableBondsModel {

   /** The side of the order the bonds are compared for: bonds to buy, or bonds to sell. */
   public enum ModelType {
      BUY,
      SELL;

      /** The type of an order side: SELL for a sell side ('2'), else BUY. */
      public static ModelType modelTypeFromSide( char side ) {
         return side == '2' ? SELL : BUY;
      }
   }

   private ComparableBondsModel() {
   }
}
