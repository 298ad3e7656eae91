package jalrorio;

import java.util.List;

import elrelin.DefinitionList;

/**
 * Told the contracts that were loaded for combo legs, with the leg combos they belong to.
 */
interface ContractsListener {
  void onContractsLoaded(DefinitionList contracts, List<Flags> derivativeDefinition);
}
