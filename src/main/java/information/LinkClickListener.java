package information;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.Log;

import twslaunch.trader.common.BrowserLauncher;

class LinkClickListener implements ActionListener {

    final String hostPath;
    final String pathSuffix;
    final OrderTypeInfoPanel owner;

    LinkClickListener(OrderTypeInfoPanel x, String iHostPath, String x1) {
        owner = x;
        hostPath = iHostPath;
        pathSuffix = x1;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Read before the browser call, so the toggle inverts the state from before the click.
        boolean b0 = OrderTypeInfoPanel.isDisabled();
        BrowserLauncher.openUrl("https://" + Log.split(hostPath, "/")[1] + pathSuffix);
        if (Log.getHandler() != null) {
            boolean b = !b0;
            OrderTypeInfoPanel.setPanelEnabled(b);
        }
    }
}
