package jalrorio;

import java.awt.Window;

import elrelin.DefinitionList;
import jfix.OperationType;

/**
 * Makes the model of a combo data center's legs.
 */
final class ComboModelFactory {

  private ComboModelFactory() {
  }

  static ComboModel create(ComboDataCenter center, ComboDataCenter.Client client, DefinitionList definitions,
      Window owner, OperationType operationType) {
    return new ComboModel(center, client, definitions, owner, operationType);
  }
}
