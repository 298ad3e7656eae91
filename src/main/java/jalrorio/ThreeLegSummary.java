/*
 * Describes three-legged combos. isApplicable, and isApplicableAny through it, accept exactly the
 * combos whose combo type reports isThreeLeg. describe sorts the legs with the default comparator
 * and emits an optional ratio, the first leg's label, the three leg descriptions joined by
 * slashes, the combo's spread label and the first leg's side symbol.
 */
package jalrorio;

import static jalrorio.ComboDescriber.getDefaultComparator;
import static jalrorio.ComboDescriber.labelFor;
import static jalrorio.ComboDescriber.legDescriptionAt;
import static jalrorio.ComboDescriber.legLabel;
import static jalrorio.ComboDescriber.legSideSymbolAt;
import static jalrorio.ComboDescriber.sortedLegsFor;
import static jalrorio.ComboDescriber.spreadLabelFromText;
import static jalrorio.ComboDescriber.spreadLabelOf;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledLabel;

/**
 * Combo strategy for three legged combos.
 * 
 */
class ThreeLegSummary implements ComboStrategy {
  private ThreeLegSummary() {
    // no op
  }

  @Override
  public boolean isApplicable(Flags combo) {
    return combo.getComboType().isThreeLeg();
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
      // The ratio is cast to int for both the check and the text, so 3.0 shows as "3x" while 1.4
      // is dropped.
      columns.add(labelFor((int) combo.getRatio() + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getDefaultComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0)));

    // combo qty
    columns.add(labelFor(
        legDescriptionAt(legs, 0) + "/" + legDescriptionAt(legs, 1) + "/" + legDescriptionAt(legs, 2)));

    // spread
    columns.add(spreadLabelOf(combo));

    // side
    columns.add(spreadLabelFromText(legSideSymbolAt(legs, 0)));

    return columns;
  }

  ThreeLegSummary(ComboLabelsAccess access) {
    this();
  }
}
