/*
 * Holds the outcome of a bond quote compliance check for one order, built by
 * MuniPointsCalculator.evaluate from the eligible instruments and two point counts. The
 * constructor works out whether the order closes a position and how many points are required. It
 * builds a per-quote summary message only when the points suffice. Callers then read
 * hasEnoughPoints, getConfirmationPrompt to choose a prompt kind, getMessage for the summary, or
 * getPromptText for the warning shown when points fall short. All fields are set once in the
 * constructor.
 */
package trader.order.confirm.muni;

import torlerel.DeepBookHistory;
import torlerel.DeepBookPoint;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.OpenOrder;
import jclient.record.YieldData;

import jibtypes.OrderType;
import jmarketrules.MarketRules;
import jutils.MessageTextBuilder;
import jutils.Log;

import trader.action.rfq.RfqRules;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.OrderRules;

class MuniComplianceResult {
   /**
    * Eligible instruments in the order evaluate added them, with the order's own instrument first
    * when it qualified.
    */
   private final List<Instrument2> quotes;
   /**
    * Takes the constructor's last argument, which evaluate passes as the number of other
    * instruments that each earned one point.
    */
   private final int secondaryPoints;
   private final int primaryPoints;
   private final int totalPoints;
   private final OpenOrder order;
   /**
    * Required points from requiredPoints2: 0, 1 or 2 depending on closing status, exempt order
    * type and primary points.
    */
   private final int minPoints;
   private final boolean closingOrder;
   private final BondRowList allQuotes;
   /**
    * Instruments whose RFQ bid or ask is shown in the message; its size is also compared with the
    * row list when choosing the prompt.
    */
   private final Set<Instrument2> rfqQuotes;
   /**
    * Null when hasEnoughPoints was false at construction.
    */
   private final MessageTextBuilder message;

   public List<Instrument2> getQuotes() {
      return this.quotes;
   }

   public int getTotalPoints() {
      return this.totalPoints;
   }

   public int getPrimaryPoints() {
      return this.primaryPoints;
   }

   /**
    * Both the total and the primary count must reach the minimum, except that exempt orders need
    * only the total. Example: min 2, primary 1, secondary 3 gives total 4; a non-exempt order
    * fails because primary 1 < 2, while an exempt order passes.
    */
   public boolean hasEnoughPoints() {
      if (this.totalPoints >= this.minPoints) {
         return this.order.getOrderType() == OrderType.EXEMPT ? true : this.primaryPoints >= this.minPoints;
      } else {
         return false;
      }
   }

   public MessageTextBuilder getMessage() {
      return this.message;
   }

   public MuniComplianceResult(OpenOrder order, List<Instrument2> quotes, BondRowList allQuotes, Set<Instrument2> rfqQuotes, int primaryPoints, int totalPoints) {
      this.quotes = quotes;
      this.rfqQuotes = rfqQuotes;
      this.allQuotes = allQuotes;
      this.order = order;
      // The last argument is stored as the secondary count, and the total below is the primary
      // count plus this value.
      this.secondaryPoints = totalPoints;
      this.primaryPoints = primaryPoints;
      // Closing status depends on the order's side and quantity against the account's current
      // position in the instrument.
      this.closingOrder = OrderRules.isClosingOrder(order.getSide(), order.getQuantity(), OrderRules.getPosition(order.getAccount(), order.getInstrument()));
      this.totalPoints = this.primaryPoints + this.secondaryPoints;
      this.minPoints = MuniPointsCalculator.requiredPoints2(this.order, this.primaryPoints, this.closingOrder);
      // Must run last, because buildMessage calls hasEnoughPoints, which reads minPoints,
      // totalPoints, primaryPoints and order.
      this.message = this.buildMessage();
   }

   /**
    * Primary 0 with some total gives CONFIRMATION_NO_QUOTES; primary 0 and total 0 on a closing
    * order gives CONFIRMATION_NO_QUOTES_CLOSING_ORDER; primary exactly 1 gives
    * CONFIRMATION_ONE_QUOTE. Every other case, including primary 0 and total 0 on a non-closing
    * order, gives NONE.
    */
   public BondComplianceUtilities.ComplianceConfirmationPrompt getConfirmationPrompt(Instrument2 bond) {
      Log.log("Primary Points: " + this.primaryPoints + ", conid: " + (Log.isNull(bond) ? 0 : bond.getConid()));
      return this.primaryPoints == 0 && this.totalPoints > 0 ? BondComplianceUtilities.ComplianceConfirmationPrompt.CONFIRMATION_NO_QUOTES : (this.primaryPoints == 0 && this.totalPoints == 0 && this.closingOrder ? BondComplianceUtilities.ComplianceConfirmationPrompt.CONFIRMATION_NO_QUOTES_CLOSING_ORDER : (this.primaryPoints == 1 ? BondComplianceUtilities.ComplianceConfirmationPrompt.CONFIRMATION_ONE_QUOTE : BondComplianceUtilities.ComplianceConfirmationPrompt.NONE));
   }

   /**
    * Builds one entry per eligible quote: name and last price, yield and size, then the order
    * side's top-level, RFQ and (for the order's own instrument) deep book data. Each entry is
    * built separately and only appended if it fits the length cap.
    */
   private MessageTextBuilder buildMessage() {
      if (!this.hasEnoughPoints()) {
         return null;
      } else {
         List<Instrument2> quotes2 = this.getQuotes();
         MessageTextBuilder text = new MessageTextBuilder();
         int count = 0;
         // This prefix makes the text non-empty, so even the first quote entry starts on a new
         // line after it.
         if (this.closingOrder) {
            text.append("CL ");
         }

         Iterator quoteIterator = quotes2.iterator();

         while(quoteIterator.hasNext()) {
            Instrument2 quote = (Instrument2)quoteIterator.next();
            OptionQuote marketData = MuniPointsCalculator.getMarketData(quote);
            YieldData highest = marketData.getYieldData();
            MessageTextBuilder quoteText = new MessageTextBuilder();
            // Line breaks go only between entries; the first entry of a message without the prefix
            // has none.
            if (text.length() > 0) {
               quoteText.newLine();
            }

            quoteText.append(quote.getContractInfo().getDisplayName());
            quoteText.space();
            quoteText.append("last[p,y,s]=");
            quoteText.append(quote.getFormatters().getPriceFormatter().formatLast());
            quoteText.comma();
            quoteText.append(highest.getLastYield());
            quoteText.comma();
            quoteText.append(quote.getFormatters().getSizeFormatter().formatLast());
            quoteText.comma();
            if (Log.isNotEmpty(marketData.getLastTradeDate())) {
               quoteText.append("dtLast=");
               quoteText.append(marketData.getLastTradeDate());
            }

            quoteText.space();
            MarketRules marketRules = quote.getMarketRules();
            boolean hasBid = marketData.hasBid();
            // Bid details matter only for sell orders; buy orders show the ask side further down.
            if (hasBid && this.order.isSell()) {
               quoteText.append("bid[p,y,s]=");
               quoteText.append(marketData.formatBid(marketRules));
               quoteText.comma();
               quoteText.append(highest.getBidYield());
               if (quote.getContractDetails().showsYieldNote() && highest.hasBidYieldNote()) {
                  quoteText.append(" (" + TagType.YIELD_NOTE.getText() + ")");
               }

               quoteText.comma();
               quoteText.append(quote.getFormatters().getSizeFormatter().formatBid());
               quoteText.space();
               ++count;
            }

            if (this.rfqQuotes.contains(quote)) {
               if (marketData.getRfqQuote().hasBid() && this.order.isSell()) {
                  quoteText.append("rfq bid[p,s]=");
                  quoteText.append(marketRules.formatPrice(marketData.getRfqQuote().getBidPrice()));
                  quoteText.comma();
                  quoteText.append(quote.getFormatters().getSizeFormatter().format(marketData.getRfqQuote().getBidSize()));
                  ++count;
               }
            }

            // For a sell order on its own instrument, at most two deep bid levels that differ from
            // the top-level bid (as matchesTopLevelQuote decides) are shown, comma-separated. The
            // outer loop body runs once. On every path, including a missing deep book or no
            // levels, a recent valid last trade adds one more to the count.
            if (quote == this.order.getInstrument()) {
               if (this.order.isSell()) {
                  int deepCount = 0;
                  quoteText.space();
                  DeepBookHistory deepBook = MuniPointsCalculator.getMarketData(quote).getQuoteRecord().getDeepBook();
                  if (!Log.isNull(deepBook)) {
                     List<DeepBookPoint> bids = deepBook.getPoints(MuniPointsCalculator.getDeepBookType(this.order));
                     if (!Log.isEmpty(bids)) {
                        Iterator bidIterator = bids.iterator();

                        while(true) {
                           while(bidIterator.hasNext()) {
                              DeepBookPoint bid = (DeepBookPoint)bidIterator.next();
                              if (MuniPointsCalculator.matchesTopLevelQuote(marketData.getBidPrice(), marketData.getBidSize(), marketRules, bid)) {
                                 if (deepCount == 1) {
                                    quoteText.comma();
                                 }

                                 quoteText.append("deep bid[p,s]=");
                                 quoteText.append(marketRules.formatPriceFor(bid.getPrice(), quote));
                                 quoteText.comma();
                                 quoteText.append(quote.getFormatters().getSizeFormatter().format(bid.getSize()));
                                 ++deepCount;
                                 ++count;
                                 if (deepCount == 2) {
                                    break;
                                 }
                              }
                           }

                           if (MuniPointsCalculator.isQuoteEligible(this.order, quote)) {
                              ++count;
                           }
                           break;
                        }
                     } else if (MuniPointsCalculator.isQuoteEligible(this.order, quote)) {
                        ++count;
                     }
                  } else if (MuniPointsCalculator.isQuoteEligible(this.order, quote)) {
                     ++count;
                  }
               }
            }

            if (marketData.hasAsk()) {
               if (this.order.isBuy()) {
                  quoteText.append("ask[p,y,s]=");
                  quoteText.append(marketData.formatAsk(marketRules));
                  quoteText.comma();
                  quoteText.append(highest.getAskYield());
                  if (quote.getContractDetails().showsYieldNote() && highest.hasAskYieldNote()) {
                     quoteText.append(" (" + TagType.YIELD_NOTE.getText() + ")");
                  }

                  quoteText.comma();
                  quoteText.append(quote.getFormatters().getSizeFormatter().formatAsk());
               }
            }

            if (this.rfqQuotes.contains(quote)) {
               if (marketData.getRfqQuote().hasAsk() && this.order.isBuy()) {
                  quoteText.append("rfq ask[p,s]=");
                  quoteText.append(marketRules.formatPrice(marketData.getRfqQuote().getAskPrice()));
                  quoteText.comma();
                  quoteText.append(quote.getFormatters().getSizeFormatter().format(marketData.getRfqQuote().getAskSize()));
               }
            }

            // For a buy order on its own instrument, the first two deep ask levels are appended
            // with no comparison against the top-level ask; the last-trade rule for the count is
            // the same as on the sell side.
            if (quote == this.order.getInstrument()) {
               if (this.order.isBuy()) {
                  int deepCount = 0;
                  quoteText.space();
                  DeepBookHistory deepBook = MuniPointsCalculator.getMarketData(quote).getQuoteRecord().getDeepBook();
                  if (!Log.isNull(deepBook)) {
                     List<DeepBookPoint> asks = deepBook.getPoints(MuniPointsCalculator.getDeepBookType(this.order));
                     if (!Log.isEmpty(asks)) {
                        Iterator askIterator = asks.iterator();

                        while(true) {
                           while(askIterator.hasNext()) {
                              DeepBookPoint ask = (DeepBookPoint)askIterator.next();
                              if (deepCount == 1) {
                                 quoteText.comma();
                              }

                              quoteText.append("deep ask[p,s]=");
                              quoteText.append(marketRules.formatPriceFor(ask.getPrice(), quote));
                              quoteText.comma();
                              quoteText.append(quote.getFormatters().getSizeFormatter().format(ask.getSize()));
                              ++deepCount;
                              ++count;
                              if (deepCount == 2) {
                                 break;
                              }
                           }

                           if (MuniPointsCalculator.isQuoteEligible(this.order, quote)) {
                              ++count;
                           }
                           break;
                        }
                     } else if (MuniPointsCalculator.isQuoteEligible(this.order, quote)) {
                        ++count;
                     }
                  } else if (MuniPointsCalculator.isQuoteEligible(this.order, quote)) {
                     ++count;
                  }
               }
            }

            // Each quote adds at least one to the count, so the count exceeds 2 by the third quote
            // at the latest.
            ++count;

            // Once the count exceeds 2, an entry that would bring the text to 1000 characters or
            // more is dropped and the loop ends. Example: text 950, entry 60, count 3 stops here;
            // entries already appended stay, however long.
            if (count > 2 && text.length() + quoteText.length() >= 1000) {
               break;
            }

            text.appendAll(quoteText);
         }

         return text;
      }
   }

   /**
    * Returns null when points suffice, so a non-null result means a prompt is needed. The message
    * names the minimum points and the instrument symbol.
    */
   public String getPromptText() {
      if (this.hasEnoughPoints()) {
         return null;
      } else {
         boolean inAllQuotes = this.allQuotes.containsRow(this.order.getInstrument());
         // The order's own row does not count as another quote when checking whether any other
         // quotes exist.
         int ownQuotes = inAllQuotes ? 1 : 0;
         // NO_OTHER_QUOTES is chosen only when no other instrument scored and the row list holds
         // nothing beyond the order's own instrument. Example: rows hold just the own instrument,
         // so size 1 ≤ 1 gives NO_OTHER_QUOTES; three rows give TOO_FEW_QUOTES.
         TagDescription tag = this.secondaryPoints != 0 ? TagType.TOO_FEW_QUOTES : (this.allQuotes.size() <= ownQuotes ? TagType.NO_OTHER_QUOTES : TagType.TOO_FEW_QUOTES);
         String message = tag.format(new String[]{Integer.toString(this.minPoints), this.order.getInstrument().getSymbol()});
         // The expected count is the row list plus the own instrument when it is not among the
         // rows. Example: three rows including the own instrument and two RFQ entries gives 2 !=
         // 3, so the RFQ variant is used if RfqRules allows submission.
         if (this.rfqQuotes.size() != this.allQuotes.size() + (inAllQuotes ? 0 : 1) && RfqRules.canSubmit(this.order.getInstrument())) {
            message = TagType.CONFIRM_PROMPT_WITH_RFQ.format(message + "\n");
         } else {
            message = TagType.CONFIRM_PROMPT.format(message + "\n");
         }

         return message;
      }
   }
}
