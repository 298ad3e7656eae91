/*
 * Turns an action from a QuoteElementCombo into callbacks for subclasses. actionPerformed reads
 * the combo's current element and, depending on whether shared strings are set, reports the
 * element's setting, its alternate instrument or a clear.
 */
package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import belvalio.chart.ChartSettingValue;

import trader.configuration.data.QuoteElement;

/**
 * Listens for ActionEvents from the combo.
 */
public abstract class ContractComboActionHandler implements ActionListener {

  protected abstract void onContract(Instrument2 i);
  protected abstract void onClear();

  protected void onSetting(ChartSettingValue setting) {
  }

  private final QuoteElementCombo combo;

  public ContractComboActionHandler(QuoteElementCombo combo) {
    this.combo = combo;
  }

  /**
   * Passes the current element's setting and contract on, or clears if the element isn't valid.
   */
  @Override public void actionPerformed(ActionEvent arg0) {
    QuoteElement e = combo.getCurrentElement();

    // Without shared strings, an invalid element ends the action with onClear alone, and a valid
    // one reports its setting before its alternate.
    if (QuoteElementCombo.getSharedStrings() == null) {
      if (!QuoteElement.isValid(e)) {
        onClear();
        return;
      }
      onSetting(e.getSetting());
    }

    // An element without an alternate stops here, so onContract is never called with null.
    if (e.getAlternate() == null) {
      return;
    }

    onContract(e.getAlternate());

    // With shared strings set, onClear follows onContract.
    if (QuoteElementCombo.getSharedStrings() != null) {
      onClear();
    }
  }
}
