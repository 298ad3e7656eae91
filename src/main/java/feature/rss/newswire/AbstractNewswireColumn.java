/*
 * Base class for read-only news table columns: subclasses supply each row's text through getText,
 * and decorate restyles the rendered cell. When no FlowGuard state is set, a JLabel cell in the
 * context's current row gets its background passed through Flags.highlight. Rows that a
 * HighlightingContext reports as highlighted get an emphasized font.
 */
package feature.rss.newswire;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import feature.rss.NewsItem;
import jtable.basic.NonEditableColumn;
import trader.common.ComponentFactory;
import twslaunch.jutils.Flags;

public abstract class AbstractNewswireColumn extends NonEditableColumn<NewsItem, ClearingContext<NewsItem>> {

	public abstract String getText(NewsItem r);

	@Override
	public void decorate(ClearingContext<NewsItem> context, NewsItem r, Component component, boolean isSelected,
			boolean focused) {
		boolean z = FlowGuard.state() != null;
		boolean z2 = component instanceof JLabel;
		if (!z) {
			if (z2) {
				JLabel jLabel = (JLabel) component;
				if (context.getCurrentRow() == r) {
					jLabel.setBackground(convertColor(jLabel.getBackground()));
				}
			}
		}
		if (!z) {
			// Contexts that cannot report highlighting leave the font unchanged.
			if (!(context instanceof HighlightingContext)) {
				return;
			}
			z2 = ((HighlightingContext) context).isHighlighted(r);
		}
		if (z2) {
			component.setFont(ComponentFactory.emphasize(component.getFont()));
		}
	}

	static Color convertColor(Color color) {
		return Flags.highlight(color);
	}
}
