package feature.rss.styled;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import feature.rss.NewsItem;

class DateFilterTest {

	private static NewsItem dated(long daysAgo, String dateText) {
		return new NewsItem("a", new Date(System.currentTimeMillis() - daysAgo * 86400000L), dateText, null, null, "t");
	}

	@Test
	void oldItemsGoToTheArchiveAndRecentOnesNot() {
		NewsItem today = dated(0, "20261214");
		NewsItem old = dated(60, "2026-01-01");
		assertTrue(DateFilter.TODAY.matches(today));
		assertFalse(DateFilter.ARCHIVE.matches(today));
		assertTrue(DateFilter.ARCHIVE.matches(old));
		assertFalse(DateFilter.TODAY.matches(old));
		assertTrue(DateFilter.NONE.matches(old));
	}

	@Test
	void anItemWithAnUnreadableDateIsInNoGroup() {
		NewsItem bad = dated(60, "someday");
		for (DateFilter f : DateFilter.VALUES) {
			assertFalse(f.matches(bad), f.getLabel());
		}
	}
}
