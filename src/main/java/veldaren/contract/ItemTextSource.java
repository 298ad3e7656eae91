package veldaren.contract;

import jclient.Instrument2;

import jcolumn.TextContext;
import jcolumn.style.StyleFormatter;

import belvalio.chart.ChartSettingSource;

/**
 * The source of the text that a contract combo editor's chart setting resolves for the editor's
 * item: the contract's description, in the fields of the editor's tag provider, else its default one.
 */
class ItemTextSource implements ChartSettingSource<String> {
  final ContractComboEditor editor;

  ItemTextSource(final ContractComboEditor editor) {
    this.editor = editor;
  }

  @Override public String resolve(Instrument2 instrument) {
    TextContext context = ContractComboEditor.getTagProviderOf(editor);
    if (context == null) {
      context = ContractComboEditor.getDefaultProviderOf(editor);
    }
    return Instrument2.isEmpty(instrument) ? "" : StyleFormatter.format(context, instrument, editor.getLabelComponent(), true);
  }
}
