package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The search-in-background button of the derivative search panel: starts the query with the
 * form's fields; the result is shown when it arrives.
 */
class AsyncSearchAction implements ActionListener {
    final DerivativeSearchPanel panel;
    final JComboBox<?> typeChooser;
    final JTextField expiryFromField;
    final JTextField expiryToField;
    final JTextField lowField;
    final JTextField highField;

    AsyncSearchAction(DerivativeSearchPanel panel, JComboBox<?> typeChooser, JTextField expiryFromField, JTextField expiryToField,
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
        new DerivativeCallbackTask(this).run();
    }
}
