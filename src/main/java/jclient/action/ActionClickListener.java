/*
 * Forwards every action event to ActionPanel.performAction for its owning panel, ignoring the
 * event itself.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionClickListener implements ActionListener {
    final ActionPanel owner;

    ActionClickListener(ActionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ActionPanel.performAction(owner);
    }
}
