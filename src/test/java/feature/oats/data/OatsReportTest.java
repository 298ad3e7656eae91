package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import feature.oats.enums.TimeInForceOats;

class OatsReportTest {

	private static SubmitOrModifyFields fields(TimeInForceOats tif, String endTime) {
		SubmitOrModifyFields fields = new SubmitOrModifyFields();
		fields.setTimeInForce(tif);
		fields.setEndTime(endTime);
		return fields;
	}

	@Test
	void bestEntryAndRankFollowTheEntriesAdded() {
		OatsReport report = new OatsReport("7", new OrderWrapper("7", 1, fields(TimeInForceOats.DAY, null)));
		DeskReport desk = new DeskReport("8", 2, fields(TimeInForceOats.GTD, "20270101"));
		ExecutionReport execution = new ExecutionReport("9", 4, fields(TimeInForceOats.GTD, "20270102"));
		report.addEntry(desk);
		report.addEntry(execution);

		assertSame(execution, ReportRanking.selectBest(report));
		assertEquals(4, ReportRanking.maxRank(report));
		assertEquals(4, report.getRank());
		assertSame(desk, report.getDeskReports().get(0));
		assertEquals(1, report.getExecutionReports().size());
		// a GTD order reports its own end time
		assertEquals("20270102", TimeInForceOats.timeInForceTextOf(report));
	}

	@Test
	void reportWithoutEntriesReportsNoEndTime() {
		OatsReport report = new OatsReport("1", null);
		assertSame(ReportRanking.EMPTY, ReportRanking.selectBest(report));
		assertNull(TimeInForceOats.timeInForceTextOf(report));

		OatsReport day = new OatsReport("2", new OrderWrapper("2", 1, fields(TimeInForceOats.DAY, null)));
		assertEquals(ReportTimes.getDefaultTime(), TimeInForceOats.timeInForceTextOf(day));
	}
}
