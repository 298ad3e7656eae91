/*
 * Builds column labels for a combo as a simple two-leg spread, using ComboDescriber helpers on
 * legs sorted by its default comparator; isApplicable rejects every combo and isApplicableAny
 * accepts every one.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledText;
import trader.common.tag.TagType;

class SimpleComboColumns
  implements ComboStrategy
{
  private SimpleComboColumns() {
  }

  @Override
  public boolean isApplicable(Flags combo)
  {
    return false;
  }
  
  @Override
  public boolean isApplicableAny(Flags combo) {
    return true;
  }

  @Override
  public List<StyledText> describe(Flags combo) {
    List labels = new ArrayList();
    // The multiple is truncated to int: 2.0 adds "2x", while any value from 1 up to just under 2
    // adds nothing.
    if ((int)combo.getMultiple() != 1)
      labels.add(ComboDescriber.labelFor((int)combo.getMultiple() + "x"));
    List legs = ComboDescriber.sortedLegsFor(combo, ComboDescriber.getDefaultComparator());
    labels.add(ComboDescriber.labelFor(ComboDescriber.legLabel(legs, 0)));
    // When the first sorted leg's side symbol is Put, the ratio reads leg 1/leg 0 and the put
    // spread label follows; otherwise leg 0/leg 1 with the call spread label.
    if (ComboDescriber.legSideSymbolAt(legs, 0) == "Put") {
      labels.add(ComboDescriber.labelFor(new StringBuilder().append(ComboDescriber.legQtyLabel(legs, 1)).append("/").append(ComboDescriber.legQtyLabel(legs, 0)).toString()));
      labels.add(ComboDescriber.spreadLabelFromText(TagType.PUT_SPREAD_LABEL.getText()));
    } else {
      labels.add(ComboDescriber.labelFor(new StringBuilder().append(ComboDescriber.legQtyLabel(legs, 0)).append("/").append(ComboDescriber.legQtyLabel(legs, 1)).toString()));
      labels.add(ComboDescriber.spreadLabelFromText(TagType.CALL_SPREAD_LABEL.getText()));
    }
    return labels;
  }

  SimpleComboColumns(ComboStrategyAccess access) {
    this();
  }
}
