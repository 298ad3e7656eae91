package jalrorio;

import java.util.List;

import elrelin.DefinitionList;

/**
 * Told when the legs of combos were looked up: the definitions found and the combos that failed.
 */
public interface ComboCallback {
  void onProcessed(DefinitionList definitions, List<Flags> errors);
}
