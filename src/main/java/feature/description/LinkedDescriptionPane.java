package feature.description;

import java.awt.Insets;

import javax.swing.JTextPane;

/**
 * A read-only html pane that shows a description: its links go to the given listener, and its
 * text keeps the given margin.
 */
public class LinkedDescriptionPane extends JTextPane
{
	public LinkedDescriptionPane(DescriptionLinkListener links, Insets margin) {
		setEditorKit(new LinkEditorKit(links));
		setEditable(false);
		setMargin(margin);
	}
}
