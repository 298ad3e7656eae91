package veldaren.newpage;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Hears the name typed for a new layout; on a new page, the name is shown as the page's name
 * too.
 */
class CreateLayoutListener implements DocumentListener {
    final NewPagePanel panel;

    CreateLayoutListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        nameChanged(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        nameChanged(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        nameChanged(e);
    }

    private void nameChanged(DocumentEvent e) {
        if (!NewPagePanel.isNewPageOf(panel)) {
            return;
        }
        try {
            String name = e.getDocument().getText(0, e.getDocument().getLength());
            NewPagePanel.getNameFieldOf(panel).setText(name);
        } catch (BadLocationException ex) {
            // the whole text of the document is always in range
        }
    }
}
