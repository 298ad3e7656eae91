package feature.description;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An HTML editor kit that hands the links of the pane it is installed in to a listener.
 */
public class LinkEditorKit extends HTMLEditorKit
{
	private final HyperlinkListener listener;

	public LinkEditorKit(HyperlinkListener listener) {
		this.listener = listener;
	}

	@Override
	public void install(JEditorPane pane) {
		super.install(pane);
		pane.addHyperlinkListener(listener);
	}

	@Override
	public void deinstall(JEditorPane pane) {
		pane.removeHyperlinkListener(listener);
		super.deinstall(pane);
	}
}
