/*
 * Models a combo of price-ratio legs with a contract id, status, multiplier and optional price.
 * serialize writes it as pipe-separated fields with X for a blank price, and deserializeInto
 * parses that text back; main runs the round trip and prints whether the two toString forms agree.
 * Other methods check legs against keys or other combos, build a key from two legs and describe a
 * two-leg spread. updateLeg computes a leg's ratio only when a price is set and no leg has a
 * numerator.
 */
package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jfix.OrderFormatter;
import jfix.SecurityKey;

public class ComboDefinition {

   /**
    * Kept in insertion order; indexing, serialization and sameLegsAs all depend on it.
    */
   private final List<PriceRatio> legs;
   private int conId;
   private int multiplier = 1;
   private String price;
   private double priceValue = 1;
   private String status = "Current";
   /**
    * Written for a blank price; when parsing, it is read back as unset for the price, numerator
    * and denominator fields.
    */
   private static final String EMPTY_PRICE = "X";
   private static final String CURRENT_STATUS = "Current";
   private static final String CLOSE_STATUS = "Close";

   {
      legs = new ArrayList<PriceRatio>();
   }

   /**
    * Yields X for any value Log.isBlank flags, so the price field is never blank in serialized
    * text.
    */
   static String maskBlank(String s) {
      return jutils.Log.isBlank(s) ? EMPTY_PRICE : s;
   }

   public int getMultiplier() {
      return multiplier;
   }

   public double getPriceValue() {
      return priceValue;
   }

   public boolean hasPrice() {
      return price!=null;
   }

   public PriceRatio getLeg(int i) {
      return legs.get(i);
   }

   /** @return the legs, in order */
   public List<PriceRatio> getLegDetails() {
      // A read-only copy, so later addLeg calls do not show through it.
      return java.util.Collections.unmodifiableList(new java.util.ArrayList<PriceRatio>(legs));
   }

   public int getLegCount() {
      return legs.size();
   }

   public boolean isClose() {
      return CLOSE_STATUS.equals(status);
   }

   public int getConId() {
      return conId;
   }

   public void setMultiplier(int multiplier) {
      this.multiplier = multiplier;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setConId(int conId) {
      this.conId = conId;
   }

   /**
    * parseDouble throws on null or non-numeric text after price has already been replaced, leaving
    * priceValue at its old value.
    */
   public void setPrice(String price) {
      this.price = price;
      this.priceValue = Double.parseDouble(price);
   }

   public void addLeg(PriceRatio leg) {
      legs.add(leg);
   }

   @Override
   public String toString() {
      return conId + " " + status + " " + multiplier + " " + price + " " + legs;
   }

   /**
    *
    * @param tmp key whose ids should contain the id of every combo leg
    * @return true if all ids are present
    */
   public boolean containsAllLegs(final SecurityKey tmp) {
      // Leg ids are looked up as decimal strings; with no legs the result is true.
      final Vector<?> cIds = tmp.getIds();
      for (PriceRatio leg : legs) {
         if (cIds.contains("" + leg.getId())==false) {
            return false;
         }
      }
      return true;
   }

   public boolean hasLegWithValue(int id) {
      for (PriceRatio leg : legs) {
         if (leg.getId()==id) {
            return true;
         }
      }
      return false;
   }

   /**
    * @param cd other combo definition
    * @return true if this has the same legs as the given one
    */
   public boolean sameLegsAs(ComboDefinition cd) {
      // Legs are compared by position, so the same legs in another order count as different.
      if (getLegCount()!=cd.getLegCount()) {
         return false;
      }
      for (int i=0; i<getLegCount(); i++) {
         final PriceRatio thatLeg = getLeg(i);
         final PriceRatio thisLeg = cd.getLeg(i);
         if (thatLeg.sameAs(thisLeg)==false) {
            return false;
         }
      }
      return true;
   }

   /**
    *
    * @return key built from the first two legs in sorted order
    */
   public SecurityKey toSecurityKey() {
      // Sorts a copy, leaving the legs' own order alone. Needs at least two legs, or get(1)
      // throws; legs past the second are left out of the key.
      final List<PriceRatio> sortedLegs = new ArrayList<PriceRatio>(legs);
      Collections.sort(sortedLegs, new PriceRatioComparator(this));
      final PriceRatio leg0 = sortedLegs.get(0);
      final PriceRatio leg1 = sortedLegs.get(1);
      // Example: if the comparator puts id 3 (multiplier 4, buy) before id 7 (multiplier 8, not
      // buy), the key is 3/4,7/-8|6.
      final String sign0 = (OrderFormatter.isBuy(leg0.getSign())) ? "" : "-";
      final String sign1 = (OrderFormatter.isBuy(leg1.getSign())) ? "" : "-";

      final StringBuffer secKey = new StringBuffer();
      secKey.append(leg0.getId() + "/" + sign0 + leg0.getMultiplier() + "," +
                    leg1.getId() + "/" + sign1 + leg1.getMultiplier());
      secKey.append("|");
      secKey.append(String.valueOf(6));
      return new SecurityKey(secKey.toString());
   }

   /**
    * ComboDefinition serialization
    * <br />Format: <code><b>conid_val|
    * status| -either Current or Close-
    * multiplier|
    * price| -X when not set-
    * numLegs| -number of legs-
    * priceratio id|
    * priceratio multiplier|
    * priceratio sign|
    * priceratio numerator| -X when not set-
    * priceratio denominator|priceratio id| ...</b></code>
    *
    * @return serialized string
    */
   public String serialize() {
      StringBuilder s = new StringBuilder();
      // Example: conId 5, Close, multiplier 1, a blank price and two legs start as
      // conid_5|Close|1|X|2|, followed by each leg's key and a pipe.
      s.append("conid_" + conId + "|" + status + "|" + multiplier + "|" + maskBlank(price) + "|" + legs.size() + "|");
      for (PriceRatio priceRatio : legs) {
         s.append(priceRatio.getKey() + "|");
      }
      return s.toString();
   }

   /**
    * ComboDefinition deserialization
    * @param strComboDef serialized ComboDefinition
    * @param combo param to receive values read from String
    */
   public static void deserializeInto(final String strComboDef, final ComboDefinition combo) {
      int i = 0;
      final String[] vals = strComboDef.split("\\|");
      String val = vals[i++];
      // The first field is either conid_N followed by status and multiplier, or text starting with
      // a letter read as status then multiplier, or the multiplier alone.
      if (val.startsWith("conid_")) {
         combo.setConId(Integer.parseInt(val.substring("conid_".length())));
         combo.setStatus(vals[i++]);
         combo.setMultiplier(Integer.parseInt(vals[i++]));
      } else if (Character.isLetter(val.charAt(0))) {
         combo.setStatus(val);
         combo.setMultiplier(Integer.parseInt(vals[i++]));
      } else {
         combo.setMultiplier(Integer.parseInt(val));
      }

      // X leaves price null and priceValue unchanged.
      boolean invalidPrice = EMPTY_PRICE.equals(val = vals[i++]);
      if (invalidPrice==false) {
         combo.setPrice(val);
      }
      int numLegs = Integer.parseInt(vals[i++]);
      // Each leg reads five fields: id, multiplier, the sign's first character, numerator and
      // denominator, with X leaving a part unset. Legs are appended to any the combo already
      // holds.
      for (int j=0; j<numLegs; j++) {
         final int id = Integer.parseInt(vals[i++]);

         PriceRatio priceRatio = new PriceRatio(id);
         priceRatio.setMultiplier(Integer.parseInt(vals[i++]));
         priceRatio.setSign(vals[i++].charAt(0));

         String numerator;
         if (EMPTY_PRICE.equals(numerator = vals[i++])==false) {
            priceRatio.setNumerator(numerator);
         }

         String denominator;
         if (EMPTY_PRICE.equals(denominator = vals[i++])==false) {
            priceRatio.setDenominator(denominator);
         }
         combo.addLeg(priceRatio);
      }
   }

   /**
    *
    * @param ratioCache - source of the two combo legs
    * @return spread print in case combo has only two legs
    */
   public String describeSpread(final Flags ratioCache) {
      // Returns null unless there are exactly two legs, the cache has both legs, and a leg has
      // denominator text or the combo is closed.
      if (legs.size()!=2) {
         return null;
      }
      PriceRatio leg1 = legs.get(0);
      PriceRatio leg2 = legs.get(1);

      // Puts a buy-sign leg first when the first stored leg is not a buy.
      if (!OrderFormatter.isBuy(leg1.getSign())) {
         final PriceRatio tmp = leg1;
         leg1 = leg2;
         leg2 = tmp;
      }
      ComboLeg comboLeg1 = ratioCache.getFirstLeg();
      ComboLeg comboLeg2 = ratioCache.getSecondLeg();
      if (comboLeg1 == null || comboLeg2 == null) {
         return null;
      }
      String leg1Str = describeLeg(comboLeg1);
      String leg2Str = describeLeg(comboLeg2);
      String numerator1 = leg1.buildDenominatorText();
      String numerator2 = leg2.buildDenominatorText();

      if (numerator1 == null && numerator2 == null && !isClose()) {
         return null;
      }
      numerator1 = numerator1 != null ? numerator1 : "";
      numerator2 = numerator2 != null ? numerator2 : "";
      // Example: symbols A and B, not closed, with texts /2 and none, give Spread Price = A Leg/2
      // - B Leg.
      return "Spread Price = " + leg1Str + numerator1 + " - " + leg2Str + numerator2 ;
   }

   private String describeLeg(ComboLeg comboLeg1) {
      String legStr1 = comboLeg1.getContract().getSymbol() + " Leg";
      if (isClose()) {
         legStr1 = "(" + legStr1 + " - " + legStr1 + " close)";
      }
      return legStr1;
   }

   /**
    * True only with a price set and no leg holding a numerator, which includes a priced combo with
    * no legs.
    */
   private boolean allLegsFlagged() {
      if (price != null) {
         for (PriceRatio priceRatio : legs) {
            if (priceRatio.hasNumerator()) {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   public void updateLeg(final PriceRatio pr, final BatchDefinition batchDef) {
      if (allLegsFlagged()) {
         // pr is computed from priceValue and the batch's price step; it need not be one of this
         // combo's legs.
         pr.compute(getPriceValue(), batchDef.getPriceStep());
      }
   }

   public Vector<String> getLegIds() {
      final Vector<String> legIds = new Vector<String>();
      for (PriceRatio leg : legs) {
         legIds.add(leg.getId() + "");
      }
      return legIds;
   }

   public static void main(String[] args) {
      // Builds a closed two-leg combo, serializes it, and parses the text into a fresh combo. It
      // then prints both toString forms, the text, and whether the two forms are equal.
      ComboDefinition cd = new ComboDefinition();
      cd.setStatus(CLOSE_STATUS);
      cd.setMultiplier(1);
      PriceRatio pr1 = new PriceRatio(3);
      pr1.setMultiplier(4);
      pr1.setSign('1');
      pr1.setNumerator("5.0");
      pr1.setDenominator("6.0");
      cd.addLeg(pr1);
      PriceRatio pr2 = new PriceRatio(7);
      pr2.setMultiplier(8);
      pr2.setSign('2');
      pr2.setDenominator("10.0");
      cd.addLeg(pr2);
      final String strCd = cd.toString();
      final String strCdSer = cd.serialize();
      final ComboDefinition cd2 = new ComboDefinition();
      ComboDefinition.deserializeInto(strCdSer, cd2);
      final String strCd2 = cd2.toString();
      System.out.println(strCd);
      System.out.println(strCd2);
      System.out.println(strCdSer);
      System.out.println(strCd.equals(strCd2));
   }
}
