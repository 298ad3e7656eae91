/*
 * Scores how many quote sources back an order's price and wraps the scores in a
 * MuniComplianceResult. evaluate counts points for the order's own instrument from its top-level
 * or RFQ side, a recent valid last trade and differing deep book levels, then one point for each
 * other qualifying instrument in the row list. The package-visible helpers getMarketData,
 * getDeepBookType, matchesTopLevelQuote, requiredPoints2 and isQuoteEligible are also called by
 * MuniComplianceResult while it builds its message. isConfirmable is a separate check that reads
 * the compliance setting and the quote's confirm flags.
 */
package trader.order.confirm.muni;

import torlerel.DeepBookHistory;
import torlerel.DeepBookPoint;
import torlerel.MuniDeepBookData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteRecord;

import jibtypes.OrderType;
import jmarketrules.MarketRules;
import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.tag.TagType;

public class MuniPointsCalculator {
   /**
    * The usual required points; evaluate lists the order's own instrument once it reaches one less
    * than this.
    */
   public static final int MIN_QUOTE_POINTS = 2;
   /**
    * Exclusive limit on the age of a last trade date, in whole days after rounding.
    */
   public static final int MAX_AGE_DAYS = 182;

   /**
    * Instruments are matched by reference, so the order's own instrument is scored only by the
    * first call and skipped in the loop. Other instruments are scored with a requirement of 1, so
    * each adds 0 or 1 to the secondary count.
    */
   public static MuniComplianceResult evaluate(BondRowList allQuotes, OpenOrder order, Set<Instrument2> rfqQuotes) {
      List<Instrument2> eligibleQuotes = new ArrayList();
      int deepChecks = countValidPoints(order, order.getInstrument(), rfqQuotes.contains(order.getInstrument()), MIN_QUOTE_POINTS);
      if (deepChecks >= MIN_QUOTE_POINTS - 1) {
         eligibleQuotes.add(order.getInstrument());
      }

      int points = 0;

      Instrument2 quote;
      boolean eligible;
      for(int i = 0; i < allQuotes.size(); ++i) {
         quote = allQuotes.getRow(i);
         if (quote != order.getInstrument()) {
            eligible = meetsMinimumPoints(order, quote, rfqQuotes.contains(quote), 1);
            if (eligible) {
               eligibleQuotes.add(quote);
               ++points;
            }
         }
      }

      return new MuniComplianceResult(order, eligibleQuotes, allQuotes, rfqQuotes, deepChecks, points);
   }

   private static ClientApp getSettings() {
      return ClientApp.getInstance();
   }

   static OptionQuote getMarketData(Instrument2 instrument) {
      return instrument.getQuoteSource().getQuote(KeepAlivePreference.AS_IS);
   }

   public static MuniDeepBookData.Type getDeepBookType(OpenOrder order) {
      return order.isBuy() ? MuniDeepBookData.Type.ASK : MuniDeepBookData.Type.BID;
   }

   /**
    * Counts the deep book levels on the order's side whose price or size differ from the top-level
    * price and size. A missing quote record or deep book gives 0; levels not counted are logged.
    */
   private static int countDeepBookQuotes(OpenOrder order, Instrument2 inst) {
      int count = 0;
      OptionQuote marketData = getMarketData(inst);
      double price = order.isBuy() ? marketData.getAskPrice() : marketData.getBidPrice();
      int qty = order.isBuy() ? marketData.getAskSize() : marketData.getBidSize();
      MarketRules marketRules = inst.getMarketRules();
      QuoteRecord recordData = getMarketData(inst).getQuoteRecord();
      if (!Log.isNull(recordData)) {
         DeepBookHistory deepBook = recordData.getDeepBook();
         if (!Log.isNull(deepBook)) {
            Iterator iterator = deepBook.getPoints(getDeepBookType(order)).iterator();

            while(iterator.hasNext()) {
               DeepBookPoint point = (DeepBookPoint)iterator.next();
               if (matchesTopLevelQuote(price, qty, marketRules, point)) {
                  ++count;
               } else {
                  Log.log("Deep book Quote " + point.getSize() + "@" + point.getPrice() + " matches top level quote, conid: " + inst.getConid());
               }
            }
         }
      }

      return count;
   }

   // True when the deep book level has a valid price and differs from the top-level quote in price (beyond half a tick) or size.
   public static boolean matchesTopLevelQuote(double price, long qty, MarketRules marketRules, DeepBookPoint point) {
      if (!Log.isValidPrice(point.getPrice())) {
         return false;
      }
      // With a min tick of 0.01 the tolerance is 0.005, so a level at the same size whose price is
      // within that tolerance of the top-level price is not counted.
      return Log.compare(point.getPrice(), price, marketRules.getMinTick() / 2.0) != 0 || qty != point.getSize();
   }

   /**
    * Empty dates fail, and the special date text always passes. Any other date passes only when
    * checkBondRefData is false and it parses to an age under MAX_AGE_DAYS; parse failures are
    * logged and fail.
    */
   private static boolean isWithinAgeLimit(String dateString, boolean checkBondRefData) {
      if (!Log.isNotEmpty(dateString)) {
         return false;
      }
      if (Log.areEqual(TagType.SPECIAL_DATE.getText(), dateString)) {
         return true;
      }
      // hasEligibleQuote passes true for the order's own instrument, so only the special date text
      // can qualify it.
      if (checkBondRefData) {
         return false;
      }
      try {
         CalendarWrapper quoteDate = CalendarWrapper.parse(dateString);
         // 8.64E7 milliseconds per day
         int ageInDays = (int) Math.round((System.currentTimeMillis() - quoteDate.getTimeInMillis()) / 8.64E7);
         return ageInDays < MAX_AGE_DAYS;
      } catch (Exception e) {
         Log.log("Error parsing data: " + dateString);
      }
      return false;
   }

   /**
    * Buy orders need a top-level ask or, when the instrument is in the RFQ set, an RFQ ask. Sell
    * orders need a top-level bid or a valid RFQ bid.
    */
   public static boolean isEligible(OpenOrder order, Instrument2 instr, boolean rfqQuote) {
      OptionQuote quote = getMarketData(instr);
      if (order.isBuy()) {
         return quote.hasAsk() || rfqQuote && quote.getRfqQuote().hasAsk();
      } else {
         return quote.hasBid() || rfqQuote && quote.getRfqQuote().hasValidBid();
      }
   }

   /**
    * Adds one for an eligible side, then one for a qualifying last trade, then deep book levels.
    * Deep book levels count only for the order's own instrument and only while the required points
    * are not yet reached. Example: own instrument, required 2, ask present, no qualifying trade
    * and three differing levels gives 1 + 3 = 4. Another instrument with an eligible side stops at
    * 1.
    */
   private static int countValidPoints(OpenOrder order, Instrument2 inst, boolean rfqQuote, int requiredPoints) {
      int validPoints = 0;
      if (isEligible(order, inst, rfqQuote)) {
         ++validPoints;
      }

      if ((inst == order.getInstrument() || validPoints == 0) && validPoints != requiredPoints && hasEligibleQuote(order, inst)) {
         ++validPoints;
      }

      if (validPoints != requiredPoints && inst == order.getInstrument()) {
         validPoints += countDeepBookQuotes(order, inst);
      }

      Log.log("validPoints " + validPoints + ", conid: " + inst.getConid());
      return validPoints;
   }

   private static boolean hasEligibleQuote(OpenOrder order, Instrument2 inst) {
      return !isWithinAgeLimit(getMarketData(inst).getLastTradeDate(), inst == order.getInstrument()) ? false : getMarketData(inst).isLastTradeValid();
   }

   private static boolean meetsMinimumPoints(OpenOrder order, Instrument2 inst, boolean rfqQuote, int requiredPoints) {
      return countValidPoints(order, inst, rfqQuote, requiredPoints) >= requiredPoints;
   }

   /**
    * Returns false when compliance is disabled, or when the instrument already has an eligible
    * side and a qualifying last trade. Otherwise the side-specific confirm flag decides, then the
    * general one.
    */
   public static boolean isConfirmable(OpenOrder order, Instrument2 inst, boolean rfqQuote) {
      if (!getSettings().getConfiguration().isBondComplianceEnabled()) {
         return false;
      }
      if (isEligible(order, inst, rfqQuote) && hasEligibleQuote(order, inst)) {
         return false;
      }
      OptionQuote marketData = getMarketData(inst);
      if (order.isBuy() && marketData.canConfirmAsk()) {
         return true;
      }
      if (order.isSell() && marketData.canConfirmBid()) {
         return true;
      }
      return marketData.canConfirm();
   }

   /**
    * Closing orders need 0 points if exempt and MIN_QUOTE_POINTS otherwise. Non-closing exempt
    * orders with at least one primary point need one less; every other case needs
    * MIN_QUOTE_POINTS.
    */
   private static int requiredPoints(OpenOrder order, int deepPoints, boolean closingOrder) {
      if (closingOrder) {
         return order.getOrderType() == OrderType.EXEMPT ? 0 : MIN_QUOTE_POINTS;
      } else if (order.getOrderType() != OrderType.EXEMPT || deepPoints <= 0) {
         return MIN_QUOTE_POINTS;
      } else {
         return MIN_QUOTE_POINTS - 1;
      }
   }

   static int requiredPoints2(OpenOrder order, int deepPoints, boolean closingOrder) {
      return requiredPoints(order, deepPoints, closingOrder);
   }

   static boolean isQuoteEligible(OpenOrder order, Instrument2 inst) {
      return hasEligibleQuote(order, inst);
   }
}
