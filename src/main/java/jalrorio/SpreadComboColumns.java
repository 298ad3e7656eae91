/*
 * Builds column labels for a two-leg spread: an optional multiple, the symbol or symbol pair, the
 * quantity ratio and the spread kind label. isApplicable always returns false and isApplicableAny
 * returns the same.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledText;

class SpreadComboColumns
  implements ComboStrategy
{
  private SpreadComboColumns() {
  }

  @Override
  public boolean isApplicable(Combo combo)
  {
    return false;
  }
  
  @Override
  public boolean isApplicableAny(Combo combo) {
    return isApplicable(combo);
  }

  @Override
  public List<StyledText> describe(Combo combo) {
    List labels = new ArrayList();
    if ((int)combo.getMultiple() != 1)
      labels.add(ComboDescriber.labelFor((int)combo.getMultiple() + "x"));
    // Legs are sorted by the group comparator, then copied and sorted by the default comparator.
    // Any count other than two goes to describeLegsOf, dropping the multiple label gathered so
    // far.
    List legs = ComboDescriber.sortedCopyFor(ComboDescriber.sortedLegsFor(combo, ComboDescriber.getGroupComparator()), ComboDescriber.getDefaultComparator());
    if (legs.size() != 2) { return ComboDescriber.describeLegsOf(new ComboDescriber(combo, null));
    }
    
    // When both legs share a symbol one leg label is shown; otherwise the legs, resorted by the
    // second comparator, give "first/second".
    if (ComboDescriber.allSameSymbolFor(legs)) {
      labels.add(ComboDescriber.labelFor(ComboDescriber.legLabel(legs, 0)));
    } else {
      List legsBySymbol = ComboDescriber.sortedCopyFor(legs, ComboDescriber.getSecondComparator());
      labels.add(ComboDescriber.labelFor(new StringBuilder().append(ComboDescriber.legLabel(legsBySymbol, 0)).append("/").append(ComboDescriber.legLabel(legsBySymbol, 1)).toString()));
    }
    labels.add(ComboDescriber.labelFor(new StringBuilder().append(ComboDescriber.legQtyLabel(legs, 0)).append("/").append(ComboDescriber.legQtyLabel(legs, 1)).toString()));
    labels.add(ComboDescriber.spreadLabelFromText(ComboKind.SPREAD.getLabel()));
    return labels;
  }

  SpreadComboColumns(ComboStrategyAccess access) {
    this();
  }
}
