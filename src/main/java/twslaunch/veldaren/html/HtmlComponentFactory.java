package twslaunch.veldaren.html;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Makes read-only HTML components whose links are handed to a listener: the action command is
 * the link's address.
 */
public class HtmlComponentFactory {
	private static final HtmlComponentFactory instance = new HtmlComponentFactory();

	protected HtmlComponentFactory() {
	}

	public static HtmlComponentFactory getInstance() {
		return instance;
	}

	public JComponent createComponent(String html, ActionListener linkListener) {
		return createPane(html, linkListener);
	}

	protected JEditorPane createPane(String html, ActionListener linkListener) {
		JEditorPane pane = new JEditorPane("text/html", html);
		pane.setEditable(false);
		pane.setOpaque(false);
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		handLinksTo(pane, linkListener);
		return pane;
	}

	/** Hands each activated link of the pane to the listener (none when it is null). */
	protected static void handLinksTo(final JEditorPane pane, final ActionListener linkListener) {
		if (linkListener == null) {
			return;
		}
		pane.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					String link = e.getURL() != null ? e.getURL().toString() : e.getDescription();
					linkListener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, link));
				}
			}
		});
	}
}
