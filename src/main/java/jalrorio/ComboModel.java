package jalrorio;

import java.awt.Window;

import elrelin.DefinitionList;
import jfix.OperationType;

/**
 * The legs of a combo as its window edits them: the definitions of the center's legs, with the
 * center, the window that owns them and the operation that they are for.
 */
public class ComboModel {

  private final ComboDataCenter center;
  private final ComboDataCenter.Client client;
  private final DefinitionList definitions;
  private final Window owner;
  private final OperationType operationType;

  ComboModel(ComboDataCenter center, ComboDataCenter.Client client, DefinitionList definitions, Window owner,
      OperationType operationType) {
    this.center = center;
    this.client = client;
    this.definitions = definitions;
    this.owner = owner;
    this.operationType = operationType;
  }

  public ComboDataCenter getCenter() {
    return center;
  }

  public ComboDataCenter.Client getClient() {
    return client;
  }

  public DefinitionList getDefinitions() {
    return definitions;
  }

  /** @return the window of the model, null for a model without one */
  public Window getOwner() {
    return owner;
  }

  public OperationType getOperationType() {
    return operationType;
  }
}
