package feature.mt.shared.history;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import feature.adjustments.AdjustmentHistoryTracker;

class AdjustmentHistoryTest {

	private static String daysAgo(int days) {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - days * 86400000L));
	}

	private static AdjustmentHistory history(String key, int days) {
		AdjustmentHistory h = new AdjustmentHistory();
		h.getEntries().put(key, new AdjustmentRecord(daysAgo(days), "0.5", "USD", "SPECIAL", "d"));
		return h;
	}

	@Test
	void trackerReplacesItsHistoryOnAWiderSpanAndMergesANewerOne() throws InterruptedException {
		AdjustmentHistoryTracker tracker = new AdjustmentHistoryTracker();
		tracker.update(history("first", 100), daysAgo(100));
		Thread.sleep(2);
		tracker.update(history("wider", 200), daysAgo(200));
		String s = tracker.toString();
		assertTrue(s.contains("wider="), s);
		assertFalse(s.contains("first="), s);
		Thread.sleep(2);
		tracker.update(history("newer", 50), daysAgo(50));
		s = tracker.toString();
		assertTrue(s.contains("wider=") && s.contains("newer="), s);
		// the merged entries are kept in date order
		assertTrue(s.indexOf("wider=") < s.indexOf("newer="), s);
	}
}
