/*
 * On each action, calls onSettingsConfiguration on the config of the owner's view, looking up both
 * the view and the config on every event.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsConfigActionListener implements ActionListener {
    final BlotterCommands owner;

    SettingsConfigActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.getView().getConfig().onSettingsConfiguration();
    }
}
