/*
 * Lists contract editor ids, with NULL as a no-value id that isNull treats like null. Each
 * constant also supplies fixed bubble settings: orientation 7 for ORDER_ENTRY and NEWS and 8
 * otherwise, font adjustment 0 for five listed ids and 2 otherwise, offset 20 for four listed ids
 * and 100 otherwise; CHART, for example, gets 8, 2 and 100.
 */
package veldaren.contract;

public enum ContractEditor$ID {
  NULL,
  MARKET_DEPTH,
  OPTION_TRADER,
  CHART,
  THUMB_CHART,
  QUOTE_DETAILS,
  NEWS,
  TIME_SALES,
  FUNDAMENTALS,
  QUICK_LAUNCH,
  ORDER_ENTRY,
  OPTION_CHAIN,
  OPTION_SPREAD,
  SPREAD_SCANNER,
  PROBABILITY_LAB,
  VOLATILITY_LAB,
  SLB_RATES,
  PERFORMANCE_SCENARIO,
  GREEKS,
  PERFORMANCE_GRAPH;

  public static boolean isNull(final ContractEditor$ID component) {

    if (component == null || component == ContractEditor$ID.NULL) {
      return true;
    }

    return false;
  }

  public int contractEntryBubbleOrientation() {
    return (this == ORDER_ENTRY || this == NEWS) ? 7 : 8;
  }

  public int contractEntryBubbleFontAdjustment() {
    return (this == THUMB_CHART || this == TIME_SALES || this == SLB_RATES || this == QUOTE_DETAILS || this == QUICK_LAUNCH)
     ? 0
     : 2;
  }

  public int contractEntryBubbleOffset() {
    return (this == THUMB_CHART || this == ORDER_ENTRY || this == QUICK_LAUNCH || this == QUOTE_DETAILS)
     ? 20
     : 100;
  }
}
