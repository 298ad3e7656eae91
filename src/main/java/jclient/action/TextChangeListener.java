/*
 * Reports every change to a text document, whether insert, remove or attribute change, to
 * ActionPanel.onTextChanged for the owning panel.
 */
package jclient.action;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {
    final ActionPanel owner;

    TextChangeListener(ActionPanel owner) {
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent e) {
        ActionPanel.onTextChanged(owner);
    }

    public void insertUpdate(DocumentEvent e) {
        ActionPanel.onTextChanged(owner);
    }

    public void removeUpdate(DocumentEvent e) {
        ActionPanel.onTextChanged(owner);
    }
}
