package twslaunch.veldaren.html;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

/**
 * Makes read-only HTML text panes in a font, whose links are handed to a listener; see
 * {@link HtmlComponentFactory}.
 */
public class HtmlPaneFactory extends HtmlComponentFactory {
	private static final HtmlPaneFactory instance = new HtmlPaneFactory();

	public static HtmlPaneFactory getInstance() {
		return instance;
	}

	public JTextPane createLinkPane(String html, Font font, ActionListener linkListener) {
		JTextPane pane = new JTextPane();
		pane.setContentType("text/html");
		pane.setText(html);
		pane.setEditable(false);
		pane.setOpaque(false);
		pane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		if (font != null) {
			pane.setFont(font);
		}
		handLinksTo(pane, linkListener);
		return pane;
	}
}
