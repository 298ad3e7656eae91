package jalrorio;

import java.util.List;

import jcolumn.style.StyledLabel;

/**
 * Strategy that checks if a given combo is applicable and creates corresponding display values for
 * combos.
 * 
 */
interface ComboStrategy {

  /**
   * Checks if this strategy applies to the combo.
   * 
   * @param combo the combo
   * @return true if applicable, false if otherwise.
   */
  boolean isApplicable(Flags combo);

  /**
   * Second variant of the check whether this strategy applies to the combo.
   * 
   * @param combo the combo
   * @return true if applicable, false if otherwise.
   */
  boolean isApplicableAny(Flags combo);

  /**
   * Creates the corresponding labels for a combo that runs through this strategy.
   * 
   * @param combo the combo
   * @return the labels.
   */
  List<? extends jcolumn.style.StyledText> describe(Flags combo);

}
