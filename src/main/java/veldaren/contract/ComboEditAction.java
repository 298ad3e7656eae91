/*
 * Action for an editable quote element combo. When the editor is a contract editor holding typed
 * text, that text goes to the subclass hook; otherwise, or when no text was typed, the event goes
 * back to the combo's own action dispatch.
 */
package veldaren.contract;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxEditor;

import jutils.Log;

public abstract class ComboEditAction extends AbstractAction
{
    private final QuoteElementCombo comboBox;

    protected abstract void onTextEntered(final String text);

    public ComboEditAction(final QuoteElementCombo comboBox) { this.comboBox = comboBox; }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        final ComboBoxEditor editor = comboBox.getEditor();
        if (!(editor instanceof ContractComboEditor)) {
            QuoteElementCombo.dispatchActionEvent(comboBox, e); return;
        }
        final ContractComboEditor ceditor = (ContractComboEditor)editor;
        final String text = ceditor.getEnteredText();

        // With text present, the hook takes over and the combo's default dispatch is skipped.
        if (Log.hasText(text)) { onTextEntered(text); return; }
        QuoteElementCombo.dispatchActionEvent(comboBox, e);
    }
}
