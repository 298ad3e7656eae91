/*
 * Reacts to a HistoryFieldCombo's action events and records typed text in its history. With
 * getStateFlags non-null, a comboBoxEdited command makes the owner apply its edited text. A
 * comboBoxChanged command reads the editor text and adds it when the history does not already hold
 * it and Log.isValidEntry accepts it. Other commands are ignored.
 */
package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import jutils.ArString;
import jutils.Log;

/**
 * Handles edits and selection changes of a {@link HistoryFieldCombo} combo box.
 */
class ComboBoxEditListener implements ActionListener {

    final HistoryFieldCombo owner;

    ComboBoxEditListener(final HistoryFieldCombo owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        String[] flags = HistoryFieldCombo.getStateFlags();
        boolean matches = "comboBoxEdited".equals(actionevent.getActionCommand());
        if (flags != null) {
            if (matches) {
                this.owner.applyEditedText();
                return;
            }
            matches = "comboBoxChanged".equals(actionevent.getActionCommand());
        }
        if (!matches) {
            return;
        }
        // The cast assumes the combo's editor component is a JTextField.
        String ticker = ((JTextField) this.owner.getEditor().getEditorComponent()).getText();
        ArString entries = HistoryFieldCombo.getHistory(this.owner).getEntries();
        if (flags != null) {
            // Without an entry list there is nothing to compare against, so the text is dropped.
            if (entries == null) {
                return;
            }
            entries = HistoryFieldCombo.getHistory(this.owner).getEntries();
        }
        boolean add = entries.contains(ticker);
        if (flags != null) {
            // With flags set, text already in the history stops here, so duplicates are not added.
            if (add) {
                return;
            }
            // Only text that Log.isValidEntry accepts reaches addEntry.
            add = Log.isValidEntry(ticker);
        }
        if (add) {
            this.owner.addEntry(ticker);
        }
    }

}
