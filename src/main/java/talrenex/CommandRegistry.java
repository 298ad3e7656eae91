package talrenex;

import jalrorio.machingOrder.MatchingOrderManager;

/**
 * A segment (a matching group) as a row of the matching leg dialog: its filled quantities and the
 * limit prices of its legs' matching orders, read against the combo order's matching data.
 */
public interface CommandRegistry {
    /** "filled/total" combo units of the segment. */
    String getFilledQty(MatchingOrderManager data);

    /** "filled/total" of the combo leg at the index, null when the segment has no such leg. */
    String getLegFilledQty(MatchingOrderManager data, int legIndex);

    /** The limit price of the combo leg's matching order, null when it has none. */
    String getLegPriceText(MatchingOrderManager data, int legIndex);

    /** The segment's matching order for the leg contract, null when it has none. */
    ContractListener findSegment(int conid);
}
