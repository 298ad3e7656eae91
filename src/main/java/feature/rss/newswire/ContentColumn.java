/*
 * Column for a news item's content, drawn by one ContentCellRenderer shared by all instances, with
 * a preferred width of 900. It has a header text only when the sentiment feature is on and null
 * otherwise, and getText gives no text.
 */
package feature.rss.newswire;

import javax.swing.table.TableCellRenderer;

import feature.rss.NewsItem;
import jclient.ClientApp;
import trader.common.tag.TagType;

public class ContentColumn extends AbstractNewswireColumn {

	/**
	 * Static, so every ContentColumn returns this same renderer instance.
	 */
	private static final TableCellRenderer contentRenderer = new ContentCellRenderer();

	private static final int contentWidth = 900;

	@Override
	public String getHeaderText() {
		return ClientApp.instance().features().sentimentEnabled() ? TagType.CONTENT.text().toUpperCase() : null;
	}

	@Override
	public int preferredWidth() {
		return contentWidth;
	}

	@Override
	public String getTooltip(ClearingContext<NewsItem> context) {
		return TagType.CONTENT_DESCRIPTION.text();
	}

	@Override
	public String getText(NewsItem r) {
		return null;
	}

	@Override
	public TableCellRenderer renderer(ClearingContext<NewsItem> context) {
		return contentRenderer;
	}
}
