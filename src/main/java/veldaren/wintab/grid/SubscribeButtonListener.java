package veldaren.wintab.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The subscribe button of a service panel: a click asks to subscribe.
 */
class SubscribeButtonListener implements ActionListener {

    final ServiceSubscribePanel panel;

    SubscribeButtonListener(ServiceSubscribePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ServiceSubscribePanel.subscribeClicked(panel);
    }
}
