package veldaren.contract;

import jclient.Instrument2;

import belvalio.chart.ChartSettingSource;

/**
 * The source of the text that a contract combo editor's chart setting resolves for the editor
 * field: the contract's symbol, as it is typed.
 */
class EditorTextSource implements ChartSettingSource<String> {
  final ContractComboEditor editor;

  EditorTextSource(final ContractComboEditor editor) {
    this.editor = editor;
  }

  @Override public String resolve(Instrument2 instrument) {
    return Instrument2.isEmpty(instrument) ? "" : instrument.getSymbol();
  }
}
