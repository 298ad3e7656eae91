package jalrorio;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jclient.SecDefListener;

/**
 * Takes the definition of the rapid entry's combo: the combo keeps it, and the response handler
 * gets it as a one-definition reply.
 */
class ComboDefinitionCallback implements ComboSecdefCallback {

  private final RapidOrderPanel panel;
  private final SecDefListener response;

  ComboDefinitionCallback(RapidOrderPanel panel, SecDefListener response) {
    this.panel = panel;
    this.response = response;
  }

  @Override
  public void onSecdef(BatchDefinition secdef, Flags flags) {
    RapidOrderPanel.getCombo(panel).setDefinition(secdef);
    DefinitionList definitions = new DefinitionList();
    definitions.add(secdef);
    response.process(new CachedValue("rapidOrderEntryCombo", definitions));
  }

  @Override
  public void onFailed() {
    response.onRejected("no combo definition");
  }
}
