package veldaren.html;

import javax.swing.JTextPane;

/**
 * A read-only pane that shows HTML text, drawn over its parent's background.
 */
public class HtmlPane extends JTextPane {

	private static final long serialVersionUID = 1L;

	public HtmlPane() {
		this("");
	}

	public HtmlPane(String html) {
		setContentType("text/html");
		setEditable(false);
		setOpaque(false);
		setText(html);
	}
}
