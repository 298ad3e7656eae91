/*
 * Builds pair display columns the same way as PairSummary, but ends with the roll price label and
 * keeps fractional ratios. Legs are sorted with the pair comparator, and only the first leg is
 * shown, as its label followed by its quantity. Both applicability checks return false.
 */
package jalrorio;

import static jalrorio.ComboDescriber.getPairComparator;
import static jalrorio.ComboDescriber.labelFor;
import static jalrorio.ComboDescriber.legLabel;
import static jalrorio.ComboDescriber.legQtyLabel;
import static jalrorio.ComboDescriber.sortedLegsFor;
import static jalrorio.ComboDescriber.spreadLabelFromText;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledLabel;

/**
 * Alternative combo strategy for pairs, like {@link PairSummary} but with another price label.
 * 
 */
class PairSummaryAlt implements ComboStrategy {
  private PairSummaryAlt() {
    // no op
  }

  @Override
  public boolean isApplicable(Flags combo) {
    return false;
  }

  @Override
  public boolean isApplicableAny(Flags combo) {
    return isApplicable(combo);
  }

  @Override
  public List<StyledLabel> describe(Flags combo) {
    List<StyledLabel> columns = new ArrayList<>();

    // qty
    double ratio = combo.getRatio();
    // A ratio of 2.0 prints as "2x" through the long cast, while 1.5 stays "1.5x". Exactly 1 adds
    // nothing.
    if (ratio != 1) {
      columns.add(labelFor(
          (ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio)) + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getPairComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0) + " " + legQtyLabel(legs, 0)));

    // stress strategy
    columns.add(spreadLabelFromText(StressMessages.ROLL_PRICE.getText()));

    return columns;
  }

  PairSummaryAlt(ComboLabelsAccess access) {
    this();
  }

}
