/*
 * Builds display columns for call spreads from legs sorted with the default comparator. The first
 * leg's side symbol decides the order in which the first two leg quantities are joined and which
 * tag text ends the list. isApplicable always returns false and isApplicableAny delegates to it,
 * so neither check ever accepts a combo; describe still builds columns when called directly.
 */
package jalrorio;

import static jalrorio.ComboDescriber.getDefaultComparator;
import static jalrorio.ComboDescriber.labelFor;
import static jalrorio.ComboDescriber.legLabel;
import static jalrorio.ComboDescriber.legQtyLabel;
import static jalrorio.ComboDescriber.legSideSymbolAt;
import static jalrorio.ComboDescriber.sortedLegsFor;
import static jalrorio.ComboDescriber.spreadLabelFromText;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledLabel;
import trader.common.tag.TagType;

/**
 * Combo strategy for call spreads.
 * 
 */
class CallSpreadSummary implements ComboStrategy {
  private CallSpreadSummary() {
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
    // The ratio column shows the full multiplier, fractions included, whenever it differs from 1.
    List<StyledLabel> columns = new ArrayList<>();

    // qty
    double ratio = combo.getRatio();
    if (ratio != 1) {
      columns.add(labelFor(
          (ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio)) + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getDefaultComparator());

    // definition
    columns.add(labelFor(legLabel(legs, 0)));

    // When the first sorted leg's side symbol is "Call", quantities are shown first/second and the
    // method returns early with the call_spread tag. Otherwise they are shown second/first and
    // execution falls through to the reverse tag.
    if (legSideSymbolAt(legs, 0) == "Call") {
      columns.add(labelFor(legQtyLabel(legs, 0) + "/" + legQtyLabel(legs, 1)));
      columns.add(spreadLabelFromText(TagType.call_spread.getText()));
      return columns;
    } else {
      columns.add(labelFor(legQtyLabel(legs, 1) + "/" + legQtyLabel(legs, 0)));
    }
    columns.add(spreadLabelFromText(TagType.call_spread_reverse.getText()));

    return columns;
  }

  CallSpreadSummary(ComboLabelsAccess access) {
    this();
  }

}
