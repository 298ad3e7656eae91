/*
 * Describes butterfly-style combos for display by sorting the legs with the third comparator
 * chained to the default one, then building styled label columns from the sorted legs.
 * isApplicable and describe sort the same way, so they look at the same first leg. isApplicableAny
 * just reuses isApplicable.
 */
package jalrorio;

import static jalrorio.ComboDescriber.chainComparatorsFor;
import static jalrorio.ComboDescriber.getDefaultComparator;
import static jalrorio.ComboDescriber.getThirdComparator;
import static jalrorio.ComboDescriber.labelFor;
import static jalrorio.ComboDescriber.legLabel;
import static jalrorio.ComboDescriber.legQtyLabel;
import static jalrorio.ComboDescriber.sortedLegsFor;
import static jalrorio.ComboDescriber.spreadLabelFromText;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledLabel;
import trader.common.tag.TagType;

/**
 * Combo strategy for butterfly configurations.
 * 
 */
class ButterflySummary implements ComboStrategy {
  private ButterflySummary() {
    // no op
  }

  @Override
  public boolean isApplicable(Flags combo) {
    // sort by the third comparator, then the default one
    List<ComboLeg> legs = sortedLegsFor(combo, chainComparatorsFor(getThirdComparator(), getDefaultComparator()));

    // transaction types
    char transactionType = legs.get(0).getTransactionType();
    // Only the first sorted leg decides applicability: transaction type '2' qualifies and any
    // other value does not.
    if (transactionType == '2') {
      return true;
    }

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
    // A ratio of 1 adds no column. A whole ratio such as 3.0 goes through a long cast and prints
    // as "3x", while 2.5 keeps its decimals as "2.5x".
    if (ratio != 1) {
      columns.add(labelFor(
          (ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio)) + "x"));
    }

    // get legs and sort
    List<ComboLeg> legs = sortedLegsFor(combo, chainComparatorsFor(getThirdComparator(), getDefaultComparator()));

    // definition
    columns.add(labelFor(legLabel(legs, 0)));

    // first and second leg
    columns.add(labelFor(legQtyLabel(legs, 0) + "/" + legQtyLabel(legs, 1)));

    // third and fourth leg
    columns.add(labelFor(legQtyLabel(legs, 2) + "/" + legQtyLabel(legs, 3)));

    // The entry tag is added only for type '2', so the number of columns depends on the first
    // leg's type.
    char transactionType = legs.get(0).getTransactionType();
    if (transactionType == '2') {
      columns.add(spreadLabelFromText(TagType.butterfly_entry.getText()));
    }

    columns.add(spreadLabelFromText(StressMessages.CONDOR_SPREAD.getText()));

    return columns;
  }

  ButterflySummary(ComboLabelsAccess access) {
    this();
  }

}
