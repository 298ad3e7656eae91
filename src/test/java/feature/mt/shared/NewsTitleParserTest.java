package feature.mt.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import feature.rss.NewsItem;

class NewsTitleParserTest {

	/** Keeps what the parser writes onto the item. */
	static class Written extends NewsItem {
		String body;
		String score;
		double sentiment;
		double confidence;
		boolean research;

		Written() {
			super("1", new Date(), null, null, null, "Title");
		}

		@Override
		public void setBody(String body) {
			this.body = body;
		}

		@Override
		public void setScore(String score) {
			this.score = score;
		}

		@Override
		public void setSentiment(double sentiment) {
			this.sentiment = sentiment;
		}

		@Override
		public void setConfidence(double confidence) {
			this.confidence = confidence;
		}

		@Override
		public void setResearch(boolean research) {
			this.research = research;
		}
	}

	@Test
	void readsEachOptionBlockOfTheTitle() {
		Written item = new Written();
		AtomicBoolean flag = new AtomicBoolean(false);
		NewsTitleParser.parseNewsWithFlag("{C:0.8}{S:-0.5}{K:7}{R}Body text", item, flag);
		assertEquals(0.8, item.confidence, 1e-9);
		assertEquals(-0.5, item.sentiment, 1e-9);
		assertEquals("7", item.score);
		assertTrue(item.research);
		assertEquals("Body text", item.body);
		assertTrue(flag.get());
	}
}
