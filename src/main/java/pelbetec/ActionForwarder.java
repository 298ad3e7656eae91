/*
 * Forwards each action event to the static perform method of the action panel given at
 * construction.
 */
package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.action.ActionPanel;

class ActionForwarder implements ActionListener {
    final ActionPanel target;

    ActionForwarder(ActionPanel panel) {
        target = panel;
    }


    @Override
    public void actionPerformed(ActionEvent actionevent) {
        ActionPanel.performAction(target);
    }
}
