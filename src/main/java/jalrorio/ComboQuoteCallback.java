package jalrorio;

import elrelin.BatchDefinition;

/**
 * Told the definition of a combo whose quote was asked for.
 */
public interface ComboQuoteCallback {
  void onQuoteSecdef(BatchDefinition secdef, Flags flags);
}
