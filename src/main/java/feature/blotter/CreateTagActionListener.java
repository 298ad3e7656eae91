/*
 * Forwards each action to the owner's onCreateTag, without passing the event or anything from it
 * along.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateTagActionListener implements ActionListener {
    final BlotterCommands owner;

    CreateTagActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onCreateTag();
    }
}
