package veldaren.contract;

import belvalio.chart.ChartSettingSource;

/**
 * The source of the text that a contract combo editor's chart setting resolves for the editor's
 * item.
 */
class ItemTextSource implements ChartSettingSource<String> {
  final ContractComboEditor editor;

  ItemTextSource(final ContractComboEditor editor) {
    this.editor = editor;
  }
}
