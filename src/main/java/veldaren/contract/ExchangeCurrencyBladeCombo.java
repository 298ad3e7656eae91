package veldaren.contract;

import jclient.Instrument2;

import veldaren.BladeCombo;

/**
 * The combo of a contract list panel: its first entry stands for every contract in the list, the
 * others for one each. Choosing one sends it to the panel's sink.
 */
final class ExchangeCurrencyBladeCombo extends BladeCombo<Instrument2> {

  private static final long serialVersionUID = 1L;

  final ContractListPanel owner;

  @SuppressWarnings("unchecked")
  ExchangeCurrencyBladeCombo(final ContractListPanel owner, final ContractComboBoxModel model) {
    this.owner = owner;
    setModel(model);
    addActionListener(new ComboChoiceListener(this));
  }
}
