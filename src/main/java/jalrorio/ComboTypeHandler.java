package jalrorio;

import java.util.List;

import jcolumn.style.StyledText;

/**
 * Describes the combos of one combo type, as ComboDescriber registers it for that type.
 */
interface ComboTypeHandler {

  List<StyledText> describe(Flags combo);

  boolean supports(Flags combo);

  boolean isSpecial(Flags combo);

}
