package jalrorio;

import javax.swing.JTextField;

import veldaren.plaf.buttons.SelectableButton;

/**
 * Filter of the accounts by a text: its toggle applies the text, and editing the text switches
 * the toggle off until it is applied again.
 */
class AccountFilter {

    private final JTextField field = new JTextField(10);
    private final SelectableButton toggle;

    AccountFilter(SelectableButton toggle) {
        this.toggle = toggle;
        field.getDocument().addDocumentListener(new DisableAction(this));
    }

    JTextField getField() {
        return field;
    }

    static SelectableButton getToggle(AccountFilter filter) {
        return filter.toggle;
    }
}
