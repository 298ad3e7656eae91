package feature.company.fundamentals.data.consensus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class ConsensusReportTest {

	@Test
	void readsActualsAndSecurityIds() {
		ConsensusReport report = ConsensusReport.parse(new StringReader("<BulkLoadStream>"
				+ "<Company><Security code=\"1\"><SecId type=\"ISIN\">US0001</SecId><SecId type=\"CUSIP\">0001</SecId></Security></Company>"
				+ "<FYActual type=\"EPS\" unit=\"U\"><FYPeriod fYear=\"2023\"><ActValue type=\"Actual\">1.25</ActValue></FYPeriod>"
				+ "<FYPeriod fYear=\"2024\"/></FYActual>"
				+ "</BulkLoadStream>"));
		Security security = report.getCompany().getSecurity();
		assertEquals("ISIN", security.getSecIds().findById("US0001").getType());
		assertNull(security.getSecIds().findById("none"));
		FYActual actual = report.getFyActuals().get(0);
		assertEquals(2, actual.getPeriods().size());
		assertEquals("1.25", actual.getPeriods().get(0).getActValue().getValue());
		assertNull(actual.getPeriods().get(1).getActValue());
	}
}
