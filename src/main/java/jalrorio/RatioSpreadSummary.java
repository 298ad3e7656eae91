/*
 * Builds display columns for ratio spreads from legs sorted with the default comparator: an
 * optional ratio, the first leg's label, a quantity pair and a closing tag. The first leg's
 * transaction type picks both the quantity order and the tag. Neither applicability check accepts
 * a combo.
 */
package jalrorio;

import static jalrorio.ComboDescriber.getDefaultComparator;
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
 * Combo strategy for ratio spreads.
 * 
 */
class RatioSpreadSummary implements ComboStrategy {
  private RatioSpreadSummary() {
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
    // Whole ratios print without decimals, so 3.0 becomes "3x".
    if (ratio != 1) {
      columns.add(labelFor(
          (ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio)) + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getDefaultComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0)));

    // qty
    char transactionType = legs.get(0).getTransactionType();
    // Type '2' shows first/second quantities with the call_spread tag. Any other type swaps them
    // to second/first and uses the ratio_spread tag.
    if (transactionType == '2') {
      columns.add(labelFor((legQtyLabel(legs, 0) + "/" + legQtyLabel(legs, 1))));
      columns.add(spreadLabelFromText(TagType.call_spread.getText()));
    } else {
      columns.add(labelFor((legQtyLabel(legs, 1) + "/" + legQtyLabel(legs, 0))));
      columns.add(spreadLabelFromText(TagType.ratio_spread.getText()));
    }

    return columns;
  }

  RatioSpreadSummary(ComboLabelsAccess access) {
    this();
  }

}
