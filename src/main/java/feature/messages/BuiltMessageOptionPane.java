package feature.messages;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * The option pane of a built message: its look is the builder's message UI, which adds the
 * "hide message" checkbox.
 */
final class BuiltMessageOptionPane extends JOptionPane {
    final MessageDialogBuilder owner;

    BuiltMessageOptionPane(MessageDialogBuilder owner, Object message, int messageType, int optionType, Icon icon,
            Object[] options, Object initialValue) {
        // Set first: the pane's constructor asks updateUI for its look.
        this.owner = owner;
        super(message, messageType, optionType, icon, options, initialValue);
    }

    @Override
    public void updateUI() {
        setUI(this.owner.createMessageUI());
    }
}
