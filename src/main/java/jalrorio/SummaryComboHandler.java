package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledText;

/**
 * Describes the combos of one type through the summary of that type; a type without a summary is
 * described leg by leg.
 */
class SummaryComboHandler implements ComboTypeHandler {

  private final ComboStrategy summary;

  SummaryComboHandler(ComboStrategy summary) {
    this.summary = summary;
  }

  @Override
  public List<StyledText> describe(Flags combo) {
    if(summary == null) {
      return ComboDescriber.legRows(combo);
    }
    return new ArrayList<StyledText>(summary.describe(combo));
  }

  @Override
  public boolean supports(Flags combo) {
    return summary != null && summary.isApplicableAny(combo);
  }

  @Override
  public boolean isSpecial(Flags combo) {
    return summary != null && summary.isApplicable(combo);
  }
}
