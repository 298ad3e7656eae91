package feature.rss.newswire;

import feature.rss.NewsItem;

import trader.common.tag.TagType;

/**
 * The sentiment score of a news item, with two decimals; empty for an item that came without one.
 */
public class SentimentScoreColumn extends AbstractNewswireColumn {

	/** The widest the column may be made. */
	static final Width MAX_WIDTH = new Width(90);

	@Override
	public String getHeaderText() {
		return TagType.SENTIMENT_SCORE.text().toUpperCase();
	}

	@Override
	public String getText(NewsItem r) {
		return r.getSentiment() == 0 ? "" : String.format("%.2f", Double.valueOf(r.getSentiment()));
	}

	/** A width in pixels. */
	static final class Width {
		private final int value;

		Width(int value) {
			this.value = value;
		}

		int value() {
			return value;
		}
	}
}
