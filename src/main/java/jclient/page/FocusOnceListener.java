/*
 * Waits for the main frame's first focus gain, then detaches itself before notifying the
 * ActionHandler, so the callback runs once per listener.
 */
package jclient.page;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jclient.ClientApp;

class FocusOnceListener extends WindowAdapter {
    
    final ActionHandler instance;

    FocusOnceListener(ActionHandler instance) {
        this.instance = instance;
    }

    @Override
    public void windowGainedFocus( WindowEvent e) {
        ClientApp.getInstance().getMainFrame().removeWindowFocusListener( this);
        ActionHandler.onMainFrameFocused(instance);
    }
    
}
