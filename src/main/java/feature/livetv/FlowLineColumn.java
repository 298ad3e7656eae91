package feature.livetv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

import jutils.Log;

/**
 * The watermark's button while resuming is not allowed: opens the alternative offer, the address
 * that the live TV status names.
 */
class FlowLineColumn implements ActionListener {
    final WatermarkPanel panel;

    FlowLineColumn(WatermarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String alternative = WatermarkPanel.getTimeSource(panel).getAlternative();
        if (Log.isNotEmpty(alternative)) {
            ClientApp.getInstance().openUrl(alternative);
        }
    }
}
