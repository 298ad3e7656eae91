/*
 * On any action event, re-enables both the primary and secondary buttons of the owning
 * ActionPanel; nothing here ever disables them.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableOnActionListener implements ActionListener {
    final ActionPanel owner;

    EnableOnActionListener(ActionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ActionPanel.primaryButton(owner).setEnabled(true);
        ActionPanel.secondaryButton(owner).setEnabled(true);
    }
}
