package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.ClientApp;

/**
 * Shows the chart settings that the charts of the session are drawn with.
 */
class ChartDebugDialog extends JDialog {

    ChartDebugDialog(Frame owner) {
        super(owner, "Chart debug");
        JTextArea text = new JTextArea(10, 40);
        text.setEditable(false);
        text.setText("chart settings: " + ClientApp.getInstance().getChartSettings());
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        pack();
    }
}
