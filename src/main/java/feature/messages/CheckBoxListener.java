package feature.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Keeps the buttons in step with the hide checkbox: refresh works only while the box is clear,
 * and a remembered answer blocks the other button while the box is ticked.
 */
final class CheckBoxListener implements ActionListener {
    final StandardMessageDialog owner;
    final JButton yesButton;
    final JButton noButton;
    final JButton refreshButton;

    CheckBoxListener(StandardMessageDialog owner, JButton yesButton, JButton noButton, JButton refreshButton) {
        this.owner = owner;
        this.yesButton = yesButton;
        this.noButton = noButton;
        this.refreshButton = refreshButton;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean selected = this.owner.getHideCheckBox().isSelected();
        if (this.refreshButton != null) {
            this.refreshButton.setEnabled(!selected);
        }
        MessageOption option = this.owner.getOption();
        if (option.tracksAnswer()) {
            if (option.getAnswer() == 0) {
                this.yesButton.setEnabled(!selected || option.isRememberedYes());
            } else if (option.getAnswer() == 1) {
                this.noButton.setEnabled(!selected);
            }
        }
    }
}
