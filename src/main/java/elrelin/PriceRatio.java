package elrelin;

/**
 * One leg of a {@link ComboDefinition}: the leg's contract id, its ratio (multiplier), its side
 * sign and an optional price ratio numerator/denominator. getKey is the leg's serialized form.
 */
public class PriceRatio {

   private final int id;
   private int multiplier = 1;
   private char sign;
   private String numerator;
   private String denominator;

   public PriceRatio(int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }

   public int getLegId() {
      return id;
   }

   public int getMultiplier() {
      return multiplier;
   }

   public void setMultiplier(int multiplier) {
      this.multiplier = multiplier;
   }

   /** @return the leg's ratio in the combo */
   public int getRatio() {
      return multiplier;
   }

   public char getSign() {
      return sign;
   }

   public char getSide() {
      return sign;
   }

   public void setSign(char sign) {
      this.sign = sign;
   }

   public boolean hasNumerator() {
      return numerator != null;
   }

   public void setNumerator(String numerator) {
      this.numerator = numerator;
   }

   public void setDenominator(String denominator) {
      this.denominator = denominator;
   }

   /**
    * Sets the numerator from the combo price, rounded to the leg's price step.
    */
   public void compute(double price, double priceStep) {
      double value = priceStep > 0 ? Math.round(price / priceStep) * priceStep : price;
      numerator = String.valueOf(value);
   }

   /**
    * @return " (numerator/denominator)" for the spread price text, or null when the leg has
    *         neither
    */
   public String buildDenominatorText() {
      if (numerator == null && denominator == null) {
         return null;
      }
      return " (" + (numerator == null ? "1" : numerator) + "/" + (denominator == null ? "1" : denominator) + ")";
   }

   /** @return true for a leg with the same id, multiplier and sign */
   public boolean sameAs(PriceRatio other) {
      return other != null && id == other.id && multiplier == other.multiplier && sign == other.sign;
   }

   /** @return id|multiplier|sign|numerator|denominator, with X for an unset numerator or denominator */
   public String getKey() {
      return id + "|" + multiplier + "|" + sign + "|" + (numerator == null ? "X" : numerator) + "|" + (denominator == null ? "X" : denominator);
   }

   @Override
   public String toString() {
      return getKey();
   }
}
