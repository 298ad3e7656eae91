/*
 * Builds display columns for straddle-like combos from legs sorted with the last comparator: an
 * optional ratio, the first leg's label, a column joining the first leg's quantity with the second
 * leg's label, the second leg's quantity, and the straddle price label. Neither applicability
 * check accepts a combo.
 */
package jalrorio;

import static jalrorio.ComboDescriber.getLastComparator;
import static jalrorio.ComboDescriber.labelFor;
import static jalrorio.ComboDescriber.legLabel;
import static jalrorio.ComboDescriber.legQtyLabel;
import static jalrorio.ComboDescriber.sortedLegsFor;
import static jalrorio.ComboDescriber.spreadLabelFromText;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledLabel;

/**
 * Combo strategy for straddle-like combos.
 * 
 */
class StrikeSummary implements ComboStrategy {
  private StrikeSummary() {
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
    // A ratio of 1 is omitted; 4.0 prints as "4x" and 0.5 as "0.5x".
    if (ratio != 1) {
      columns.add(labelFor(
          (ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio)) + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getLastComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0)));

    // qty
    columns.add(labelFor(legQtyLabel(legs, 0) + "/" + legLabel(legs, 1)));
    // This column reads the second leg, so describe needs at least two sorted legs.
    columns.add(labelFor(legQtyLabel(legs, 1)));

    // straddle
    columns.add(spreadLabelFromText(StressMessages.STRADDLE_PRICE.getText()));
    return columns;
  }

  StrikeSummary(ComboLabelsAccess access) {
    this();
  }

}
