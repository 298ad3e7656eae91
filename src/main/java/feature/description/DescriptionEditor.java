package feature.description;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

import feature.company.fundamentals.ui.HtmlStyles;

/**
 * An HTML text pane for a description: it shows the HTML it reads with the style rule it was made
 * with, and keeps the attribute styles the description's HTML was written with.
 */
public class DescriptionEditor extends JEditorPane
{
	private final HtmlStyles textStyle;

	public DescriptionEditor(HtmlStyles textStyle, String styleRule) {
		this.textStyle = textStyle;
		HTMLEditorKit kit = new HTMLEditorKit();
		setEditorKit(kit);
		if (styleRule != null) {
			kit.getStyleSheet().addRule(styleRule);
		}
	}

	/** The attribute styles that the description's HTML is written with. */
	public HtmlStyles getTextStyle() {
		return textStyle;
	}
}
