/*
 * Builds display columns for pairs: an optional ratio column, one column joining the first leg's
 * label and quantity after sorting with the pair comparator, and a distance label. Neither
 * applicability check ever accepts a combo.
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
 * Combo strategy for pairs.
 * 
 */
class PairSummary implements ComboStrategy {
  private PairSummary() {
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
    if ((int) combo.getRatio() != 1) {
      // The ratio is truncated to int for both the check and the text, so 1.5 gives no column and
      // 2.7 shows as "2x".
      columns.add(labelFor((int) combo.getRatio() + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getPairComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0) + " " + legQtyLabel(legs, 0)));

    // stress strategy
    columns.add(spreadLabelFromText(StressMessages.DISTANCE.getText()));

    return columns;
  }

  PairSummary(ComboLabelsAccess access) {
    this();
  }

}
