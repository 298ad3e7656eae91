package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Dismisses an orders sidecar's alerts. */
class AlertLinkListener implements ActionListener {
    private final AbstractOrdersSidecar context;

    AlertLinkListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPanel alerts = AbstractOrdersSidecar.getAlertPanel(context);
        alerts.removeAll();
        SwingUtilities.invokeLater(AbstractOrdersSidecar.getRefreshTask(context));
    }
}
