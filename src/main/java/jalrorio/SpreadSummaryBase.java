/*
 * Builds display columns for standard spreads from legs sorted with the second comparator.
 * isApplicable never accepts a combo. isApplicableAny accepts a combo with at least two legs whose
 * first leg has transaction type '1'. Subclasses can override isExpiryAllowed to drop the first
 * leg's quantity column, as SpreadSummaryVariant does.
 */
package jalrorio;

import static jalrorio.ComboDescriber.getSecondComparator;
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
 * Combo strategy for standard spread combos.
 * 
 */
class SpreadSummaryBase implements ComboStrategy {
  private SpreadSummaryBase() {
    // no op
  }

  /**
   * Indicator if expiry should be shown as well.
   */
  protected boolean isExpiryAllowed() {
    // show by default
    return true;
  }

  @Override
  public boolean isApplicable(Flags combo) {
    return false;
  }

  @Override
  public boolean isApplicableAny(Flags combo) {
    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getSecondComparator());
    // A combo with zero or one leg is rejected first, which also keeps get(0) from running on an
    // empty list.
    if (legs.size() <= 1) {
      return false;
    }
    return legs.get(0).getTransactionType() == '1';
  }

  @Override
  public List<StyledLabel> describe(Flags combo) {
    List<StyledLabel> columns = new ArrayList<>();

    // qty
    if ((int) combo.getRatio() != 1) {
      // The ratio is truncated to int, so 1.9 counts as 1 and adds no column.
      columns.add(labelFor((int) combo.getRatio() + "x"));
    }

    // get legs
    List<ComboLeg> legs = sortedLegsFor(combo, getSecondComparator());

    // filter
    if (legs.isEmpty()) {
      // With no legs, only the ratio column, if any, is returned.
      return columns;
    }

    // definition
    columns.add(labelFor(legLabel(legs, 0) + "/" + legLabel(legs, 1)));

    // expiry?
    if (isExpiryAllowed()) {
      columns.add(labelFor(legQtyLabel(legs, 0)));
    }

    char transactionType = legs.get(0).getTransactionType();
    if (transactionType == '1') {
      columns.add(spreadLabelFromText(TagType.spread_entry.getText()));
    }

    // price
    columns.add(spreadLabelFromText(StressMessages.SPREAD_PRICE.getText()));
    // side
    columns.add(spreadLabelFromText(legSideSymbolAt(legs, 0)));

    return columns;
  }

  SpreadSummaryBase(ComboLabelsAccess access) {
    this();
  }

}
