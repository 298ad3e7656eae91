package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The search button of the derivative search panel: runs the query with the form's fields and
 * waits for its result.
 */
class SearchAction implements ActionListener {
    final DerivativeSearchPanel panel;
    final JComboBox<?> typeChooser;
    final JTextField expiryFromField;
    final JTextField expiryToField;
    final JTextField lowField;
    final JTextField highField;

    SearchAction(DerivativeSearchPanel panel, JComboBox<?> typeChooser, JTextField expiryFromField, JTextField expiryToField,
            JTextField lowField, JTextField highField) {
        this.panel = panel;
        this.typeChooser = typeChooser;
        this.expiryFromField = expiryFromField;
        this.expiryToField = expiryToField;
        this.lowField = lowField;
        this.highField = highField;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new DerivativeFetchTask(this).run();
    }
}
