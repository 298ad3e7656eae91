/*
 * On each action, asks the owner's layout manager to apply its layout to the owner's panel,
 * looking up both at event time.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowLayoutActionListener implements ActionListener {
    final BlotterCommands owner;

    ShowLayoutActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.getLayoutManager().apply(this.owner.getPanel());
    }
}
