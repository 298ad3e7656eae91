package jclient.record;

import jccp.IndivBookDataSide;

/**
 * The codes of the book sides that the book logging switches on: 1 for NONE, 2 for BID, 3 for
 * ASK, indexed by the side's ordinal.
 */
final class PriceTypeMap {

  static final int[] codes = new int[IndivBookDataSide.values().length];

  static {
    codes[IndivBookDataSide.NONE.ordinal()] = 1;
    codes[IndivBookDataSide.BID.ordinal()] = 2;
    codes[IndivBookDataSide.ASK.ordinal()] = 3;
  }

  private PriceTypeMap() {
  }
}
