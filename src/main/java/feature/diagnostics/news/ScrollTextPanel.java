/*
 * Shows the news service's detailed diagnostics text in a scrollable text area; the constructor
 * loads it once, and refresh replaces the whole text with the current details.
 */
package feature.diagnostics.news;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.ClientApp;

public class ScrollTextPanel extends JPanel {
    /**
     * Zero rows and columns leave the size to the layout and the scroll pane rather than to the
     * text area.
     */
    private final JTextArea textArea = new JTextArea( 0, 0);

    public ScrollTextPanel() {
        super(new BorderLayout());
        this.add( new JScrollPane(this.textArea));
        this.refresh();
    }

    public void refresh() {
        this.textArea.setText(
                ClientApp
                .getInstance()
                .getNewsService()
                .getDiagnostics()
                .getDetails());
    }
}
