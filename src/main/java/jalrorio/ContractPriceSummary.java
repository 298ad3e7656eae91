package jalrorio;

import static jalrorio.ComboDescriber.describeLegShort;
import static jalrorio.ComboDescriber.labelFor;
import static jalrorio.ComboDescriber.spreadLabelFromText;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledLabel;
import jfix.SecurityType;
import elrelin.BatchDefinition;
import trader.common.PnLCalculations;

/**
 * Combo strategy that describes a combo by the contract of one of its legs, preferring the first leg
 * if it is a future.
 * 
 */
class ContractPriceSummary implements ComboStrategy {
  private ContractPriceSummary() {
    // no op
  }

  @Override
  public boolean isApplicable(Flags combo) {
    // Never applies by its own check, and isApplicableAny defers to it.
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
      columns.add(labelFor("" + (int) combo.getRatio() + "x"));
    }

    // definition
    BatchDefinition leg = ((combo.getLeg(0).getSecurityType() == SecurityType.FUTURE) ? combo.getLeg(0)
        : combo.getLeg(1)).getDefinition();
    // Leg 0 is used when it is a future, otherwise leg 1, so a combo whose first leg is not a
    // future needs a second leg.
    columns.add(labelFor(describeLegShort(leg)));

    // prices
    columns.add(labelFor(PnLCalculations.format(leg.getExpiry(), leg.getStrike())));
    // The price column comes from that same leg's expiry and strike.
    columns.add(spreadLabelFromText(StressMessages.CONTRACT_PRICE.getText()));

    return columns;
  }

  ContractPriceSummary(ComboLabelsAccess access) {
    this();
  }

}
