package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.Test;

class AnnouncementRecordTest {

	@Test
	void readAnnouncementStaysUntilUsedAndKeepsItsIntroductionDay() {
		AnnouncementRecord record = new AnnouncementRecord();
		CalendarWrapper introduced = record.getIntroductionDate();
		assertEquals(CalendarWrapper.today().getTimeInMillis(), introduced.getTimeInMillis());
		assertFalse(record.isReIntroduced(), "introduced today: not due again");

		record.markRead();
		assertTrue(record.isRead());
		assertFalse(record.isObsolete(), "read today lies within the FYI period");

		record.setUsed(true);
		assertTrue(record.isObsolete());
		assertEquals(introduced, record.getIntroductionDate());
	}
}
