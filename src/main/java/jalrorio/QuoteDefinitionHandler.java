package jalrorio;

import elrelin.CachedValue;
import elrelin.DefinitionList;

import jclient.SecDefListener;

/**
 * Hands the definition of the combo whose quote was asked for to the rapid entry, which makes its
 * instrument and subscribes to its market data; a refusal is shown to the user.
 */
class QuoteDefinitionHandler implements SecDefListener {

  private final RapidOrderPanel panel;

  QuoteDefinitionHandler(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onSecDefs(DefinitionList definitions) {
    panel.process(new CachedValue("rapidOrderEntryQuote", definitions));
  }

  @Override
  public void onRejected(String errors) {
    RapidOrderPanel.getHost(panel).showError(errors);
  }
}
