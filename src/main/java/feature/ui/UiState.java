package feature.ui;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

/**
 * A panel that shows HTML text in a read-only editor pane; subclasses handle its links.
 */
public class UiState extends JPanel {
	private final JEditorPane editorPane = new JEditorPane("text/html", "");

	public UiState() {
		super(new BorderLayout());
		editorPane.setEditable(false);
		editorPane.setOpaque(false);
		add(editorPane, BorderLayout.CENTER);
	}

	public JEditorPane getEditorPane() {
		return editorPane;
	}

	public void setText(String html) {
		editorPane.setText(html);
	}
}
