package pelbetec.privatehk;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import bravania.OnDemandRiskServiceMgr;

import jclient.ClientApp;

/**
 * Shows the risk summary that RiskServiceRefreshAction asked the risk server for, in a dialog of
 * its own once the answer is in; a failure goes to the action's output.
 */
@SuppressWarnings("serial")
class SummaryPanel extends JPanel implements OnDemandRiskServiceMgr.RiskListener {
    static final String TITLE = "Risk Summary";

    final PrivateHotkeyAction owner;
    private final JTextArea text = new JTextArea(15, 50);

    SummaryPanel(PrivateHotkeyAction owner) {
        super(new BorderLayout());
        this.owner = owner;
        text.setEditable(false);
        add(new JScrollPane(text), BorderLayout.CENTER);
    }

    @Override
    public void onRiskReady(String response) {
        SwingUtilities.invokeLater(() -> {
            text.setText(response);
            JDialog dialog = new JDialog(ClientApp.getMainFrame(), TITLE);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.getContentPane().add(this);
            dialog.pack();
            dialog.setVisible(true);
        });
    }

    @Override
    public void onRiskRejected(String message) {
        owner.getLog().print("Risk summary failed: " + message);
    }

    String getText() {
        return text.getText();
    }
}
