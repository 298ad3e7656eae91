package jalrorio.machingOrder;

/**
 * The name under which the matching leg dialog hands its submit listener to the order sender when
 * it transmits a leg order.
 */
final class LegSubmitListener extends MatchingOrderListener {
  LegSubmitListener(MatchingLegDlg owner) {
    super(owner);
  }
}
