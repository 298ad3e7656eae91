/*
 * On any action, asks the owner's panel to remove a ticket, passing the owning BlotterCommands
 * itself as the argument.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionListener implements ActionListener {
    final BlotterCommands owner;

    DeleteActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.getPanel().removeTicket(this.owner);
    }
}
