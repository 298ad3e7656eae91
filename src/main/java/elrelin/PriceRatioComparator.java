package elrelin;

import java.util.Comparator;

/**
 * Orders the legs of a combo by contract id, the order of the combo's security key.
 */
class PriceRatioComparator implements Comparator<PriceRatio> {
   final ComboDefinition combo;

   PriceRatioComparator(ComboDefinition combo) {
      this.combo = combo;
   }

   @Override
   public int compare(PriceRatio a, PriceRatio b) {
      return Integer.compare(a.getId(), b.getId());
   }
}
