/*
 * Builds display columns for two-leg vertical spreads from legs sorted with the default
 * comparator. The first leg's transaction type chooses both the quantity order and the closing
 * tag. Neither applicability check accepts a combo.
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
 * Combo strategy for vertical spreads which consists of two legs.
 * 
 */
class VerticalSummary implements ComboStrategy {
  private VerticalSummary() {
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
    // A ratio of 1 adds nothing; 2.0 becomes "2x" and 2.25 stays "2.25x".
    if (ratio != 1) {
      columns.add(labelFor(
          (ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio)) + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getDefaultComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0)));

    char transactionType = legs.get(0).getTransactionType();
    // Type '2' shows second/first quantities and returns early with the call_spread_reverse tag.
    // Any other type shows first/second and falls through to the vertical_spread tag.
    if (transactionType == '2') {
      columns.add(labelFor(legQtyLabel(legs, 1) + "/" + legQtyLabel(legs, 0)));
      columns.add(spreadLabelFromText(TagType.call_spread_reverse.getText()));
      return columns;
    } else {
      columns.add(labelFor(legQtyLabel(legs, 0) + "/" + legQtyLabel(legs, 1)));
    }
    columns.add(spreadLabelFromText(TagType.vertical_spread.getText()));

    return columns;
  }

  VerticalSummary(ComboLabelsAccess access) {
    this();
  }

}
