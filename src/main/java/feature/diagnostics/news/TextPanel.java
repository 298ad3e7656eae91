/*
 * Shows the news service's diagnostics summary in a 10-row, 80-column text area without scrolling;
 * the constructor calls refresh once, and each refresh replaces the text with the current summary.
 */
package feature.diagnostics.news;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import jclient.ClientApp;

public class TextPanel extends JPanel {
    private final JTextArea textArea = new JTextArea( 10, 80);

    public TextPanel() {
        super(new BorderLayout());
        this.add( this.textArea);
        this.refresh();
    }

    public void refresh() {
        textArea.setText(
                ClientApp
                .getInstance()
                .getNewsService()
                .getDiagnostics()
                .getSummary());
    }
}
