package veldaren.contract;

import belvalio.chart.ChartSettingSource;

/**
 * The source of the text that a contract combo editor's chart setting resolves for the editor
 * field.
 */
class EditorTextSource implements ChartSettingSource<String> {
  final ContractComboEditor editor;

  EditorTextSource(final ContractComboEditor editor) {
    this.editor = editor;
  }
}
