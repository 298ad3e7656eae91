package feature.fyi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import feature.fyi.lib.configuration.FyiConfiguration;
import feature.fyi.lib.configuration.PropertyKey;
import feature.fyi.lib.configuration.PropertyValue;
import feature.fyi.lib.model.NotificationType;

class FyiNotificationTest {

	@Test
	void engineRangesAndTheMergedMaskReachTheNotification() {
		FyiConfiguration engine = new FyiConfiguration(new NotificationType("PD", "Price drop", "Price drop"), null, false);
		engine.getProperties().put(new PropertyKey("pct", "Percent"), new PropertyValue(1, 10, 5));
		FyiNotification notification = FyiNotification.ofConfiguration(engine);
		Map<NamedKey, RangeValues> ranges = notification.getRangeEntries();
		assertEquals(1, ranges.size());
		Map.Entry<NamedKey, RangeValues> range = ranges.entrySet().iterator().next();
		assertEquals("Percent", range.getKey().getName());
		assertEquals(1, range.getValue().getMinimum(), 0);
		assertEquals(10, range.getValue().getMaximum(), 0);
		assertEquals(5, range.getValue().getInitial(), 0);

		FyiConfiguration mask = new FyiConfiguration(new NotificationType("PD", "", ""), "drops|a,b", true);
		mask.setEnabled(true);
		assertFalse(notification.isEnabled());
		assertTrue(notification.merge(FyiNotification.ofMask(mask)));
		assertTrue(notification.isEnabled());
		assertEquals("drops", notification.getMaskName());
		assertArrayEquals(new String[] {"a", "b"}, notification.getMaskParts());
	}
}
