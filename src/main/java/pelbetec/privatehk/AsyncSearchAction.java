package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The search-in-background button of the derivative search panel: starts the query with the
 * form's fields; the result is shown when it arrives.
 */
class AsyncSearchAction extends SearchAction {

    AsyncSearchAction(DerivativeSearchPanel panel, JComboBox<?> typeChooser, JTextField expiryFromField, JTextField expiryToField,
            JTextField lowField, JTextField highField) {
        super(panel, typeChooser, expiryFromField, expiryToField, lowField, highField);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new DerivativeCallbackTask(this).run();
    }
}
