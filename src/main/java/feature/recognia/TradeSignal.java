/*
 * Value holder for one trade signal: an event class, a timestamp, a note, a price and an
 * opportunity type. Package code fills it through the static setters, and the getters turn fields
 * into display text with the shared formats that RecogniaData provides. Whether
 * RecogniaData.getFlags() is null picks which branch the description and timestamp checks take.
 */
package feature.recognia;

import jutils.CalendarWrapper;

public class TradeSignal {
  private TechnicalEventClass event;
  private Long timestamp;
  private String note;
  private Double price;
  private TradingOpportunityType opportunityType;

  public TechnicalEventClass getEventClass() {
    return event;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public Double getPrice() {
    return price;
  }

  public TradingOpportunityType getOpportunityType() {
    return opportunityType;
  }

  /**
   * With RecogniaData.getFlags() non-null a null event yields null; when the flags are null,
   * description() is called on event directly.
   */
  public String getEventDescription() {
    return RecogniaData.getFlags() != null
        ? event == null ? null : event.description()
        : event.description();
  }

  public String getNote() {
    return note;
  }

  public String getOpportunityDescription() {
    return RecogniaData.getFlags() != null
        ? opportunityType == null ? null : opportunityType.description()
        : opportunityType.description();
  }

  public String getFormattedPrice() {
    return formatPrice(price);
  }

  public String getFormattedTimestamp() {
    return formatTimestamp(timestamp);
  }

  /**
   * A null price gives null; any other price is formatted with RecogniaData's shared price format.
   */
  private static String formatPrice(Double p) {
    return p == null ? null : RecogniaData.getPriceFormat().format(p);
  }

  /**
   * The timestamp is formatted only when isPositive accepts it; otherwise the result is null.
   */
  private static String formatTimestamp(Long t) {
    return isPositive(t) ? RecogniaData.getDateFormat().format(new CalendarWrapper(t).getTime()) : null;
  }

  /**
   * With RecogniaData.getFlags() non-null, null gives false and only values above 0 pass, so 0 or
   * -5 give false; with the flags null the test is only != 0, so -5 gives true.
   */
  private static boolean isPositive(Long value) {
    return RecogniaData.getFlags() != null
        ? value == null ? false : value > 0
        : value != 0;
  }

  /**
   * Static, package-level setters return the value they assign, so a caller can set a field inside
   * a larger expression.
   */
  static TechnicalEventClass setEventClass(TradeSignal tradeSignal, TechnicalEventClass eventClass) {
    return tradeSignal.event = eventClass;
  }

  static Long setTimestamp(TradeSignal tradeSignal, Long timestamp) {
    return tradeSignal.timestamp = timestamp;
  }

  static String setNote(TradeSignal tradeSignal, String note) {
    return tradeSignal.note = note;
  }

  static Double setPrice(TradeSignal tradeSignal, Double price) {
    return tradeSignal.price = price;
  }

  static TradingOpportunityType setOpportunityType(TradeSignal tradeSignal, TradingOpportunityType opportunityType) {
    return tradeSignal.opportunityType = opportunityType;
  }
}
