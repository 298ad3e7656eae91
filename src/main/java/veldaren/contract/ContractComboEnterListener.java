package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import jutils.Log;

/**
 * On Enter, passes non-empty editor text to {@link #onTextEntered(String)}; otherwise forwards the event to the
 * combo.
 */
public abstract class ContractComboEnterListener implements ActionListener {

  protected abstract void onTextEntered(String text);

  private final QuoteElementCombo combo;

  public ContractComboEnterListener(QuoteElementCombo combo) {
    this.combo = combo;
  }

  @Override public void actionPerformed(ActionEvent e) {
    ComboBoxEditor editor = combo.getEditor();

    // With shared strings present, Enter is neither handled nor forwarded.
    if (QuoteElementCombo.getSharedStrings() == null) {
      if (editor instanceof ContractComboEditor) {
        String text = ((ContractComboEditor)editor).getEditText();

        // Empty text, or an editor of another type, falls through so the combo still receives
        // Enter.
        if (Log.isNotEmpty(text)) {
          onTextEntered(text);
          return;
        }
      }
      // forward the ENTER event
      QuoteElementCombo.dispatchActionEvent(combo, e);
    }
  }
}
