package jalrorio;

import elrelin.BatchDefinition;

/**
 * Told the definition of a combo, or that none was found.
 */
public interface ComboSecdefCallback {
  void onSecdef(BatchDefinition secdef, Flags flags);

  void onFailed();
}
