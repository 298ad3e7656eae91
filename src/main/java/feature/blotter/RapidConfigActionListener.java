/*
 * On each action, calls onRapidConfiguration on the config of the owner's view, looking up both
 * the view and the config on every event.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RapidConfigActionListener implements ActionListener {
    final BlotterCommands owner;

    RapidConfigActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.getView().getConfig().onRapidConfiguration();
    }
}
