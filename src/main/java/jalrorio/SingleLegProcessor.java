package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.ContractReference;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

/**
 * Resolves single-leg definitions: each one's contract details are asked for through the
 * contract-details requests (by its symbol, type, exchange and contract id). Once every answer is
 * in, the callback gets the definitions the server gave and, as errors, the definitions that found
 * none.
 */
public class SingleLegProcessor {

  private final DefinitionList definitions;
  private final ComboCallback callback;
  private final DefinitionList found = new DefinitionList();
  private final List<BatchDefinition> missing = new ArrayList<BatchDefinition>();
  private int pending;

  public SingleLegProcessor(DefinitionList definitions, ComboCallback callback) {
    this.definitions = definitions;
    this.callback = callback;
  }

  /** Sends one details request per definition; with none, answers at once. */
  public void start() {
    synchronized (this) {
      pending = definitions.size();
    }
    if (definitions.isEmpty()) {
      finish();
      return;
    }
    for (final BatchDefinition definition : new ArrayList<BatchDefinition>(definitions)) {
      ContractReference contract = new ContractReference(definition.getSymbol(), definition.getExchange(), definition.getSecType(), definition.getConid());
      ClientApp.getInstance().contractRequests().requestDetails(contract, value -> onDetails(definition, value));
    }
  }

  private void onDetails(BatchDefinition definition, CachedValue value) {
    boolean last;
    synchronized (this) {
      DefinitionList answer = value == null ? null : value.getDefinitions();
      if (answer == null || answer.isEmpty()) {
        missing.add(definition);
      } else {
        found.addAll(answer);
      }
      last = --pending == 0;
    }
    if (last) {
      finish();
    }
  }

  private void finish() {
    List<Flags> errors = new ArrayList<Flags>();
    DefinitionList result = collect(definitions, found, missing, errors);
    callback.onProcessed(result, errors);
  }

  /**
   * @return the definitions to show; every definition without an answer is one error
   */
  protected DefinitionList collect(DefinitionList asked, DefinitionList answered, List<BatchDefinition> unanswered, List<Flags> errors) {
    for (BatchDefinition definition : unanswered) {
      errors.add(new Flags(definition.getSource(), definition));
    }
    return answered;
  }
}
