package feature.company.fundamentals.data.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class SnapshotParserTest {

	@Test
	void readsTheSectionsOfASnapshot() {
		SnapshotParser snapshot = SnapshotParser.parse(new StringReader("<ReportSnapshot Major=\"1\">"
				+ "<CoIDs><CoID Type=\"CompanyName\">ABC Corp</CoID></CoIDs>"
				+ "<Issues><Issue ID=\"1\" Type=\"C\" Desc=\"Common Stock\"><IssueID Type=\"Ticker\">ABC</IssueID></Issue></Issues>"
				+ "<CoGeneralInfo><Employees>120</Employees></CoGeneralInfo>"
				+ "<TextInfo><Text Type=\"Business Summary\">Makes things.</Text></TextInfo>"
				+ "<contactInfo><streetAddress line=\"1\">1 Main St</streetAddress><country code=\"USA\">United States</country>"
				+ "<phone><phone type=\"mainphone\"><number>555</number></phone></phone></contactInfo>"
				+ "<webLinks><webSite mainCategory=\"Home Page\">www.abc.com</webSite></webLinks>"
				+ "<officers><officer rank=\"1\"><lastName>Doe</lastName><title ID=\"CEO\">Chief Executive</title></officer></officers>"
				+ "<Ratios><Group><Ratio FieldName=\"TTMREV\">12.5</Ratio></Group></Ratios>"
				+ "</ReportSnapshot>"));
		assertEquals("ABC Corp", snapshot.getCompanyIds().get(0).getText());
		assertEquals("ABC", snapshot.getIssues().get(0).getIssueId("Ticker"));
		assertEquals("120", snapshot.getGeneralInfo().get("Employees"));
		assertEquals("Business Summary", snapshot.getTexts().get(0).getType());
		ContactInfo contact = snapshot.getContactInfo();
		assertEquals("1 Main St", contact.getAddresses().get(0).getText());
		assertEquals("United States", contact.getCountry().getName());
		assertEquals("555", contact.getPhones().get(0).getNumber());
		assertEquals("www.abc.com", snapshot.getWebLinks().getWebSites().get(0).getText());
		assertNull(snapshot.getWebLinks().getEmail());
		assertEquals("Chief Executive", snapshot.getOfficers().get(0).getTitle().getText());
		assertEquals("12.5", snapshot.getRatios().get("TTMREV"));
		assertNull(snapshot.getForecastData());
	}
}
