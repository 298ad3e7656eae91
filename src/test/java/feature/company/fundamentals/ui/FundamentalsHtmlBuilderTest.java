package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TopView;
import jfix.SecurityType;

/**
 * The company report writes the financial summary of the company's instrument, its description
 * and, with the details on, its details page.
 */
class FundamentalsHtmlBuilderTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void writesTheSummaryTheDescriptionAndTheDetails() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		Instrument2 instrument = new Instrument2(7, "ACME", SecurityType.STK, "NYSE", "USD");
		CompanyData data = new CompanyData();
		data.setInstrument(instrument);
		data.getModel().setContract(instrument);
		data.getModel().setData(FundamentalsType.SNAPSHOT, null, "<ReportSnapshot>"
				+ "<Text Type=\"Business Summary\">Makes anvils.</Text>"
				+ "<CoGeneralInfo><Employees LastUpdated=\"2024-12-31\">1200</Employees></CoGeneralInfo>"
				+ "<peerInfo><Industry type=\"NAICS\">Anvils</Industry></peerInfo>"
				+ "<contactInfo><streetAddress>1 Main St</streetAddress><city>Springfield</city><country code=\"US\">United States</country>"
				+ "<contactName>Jane Doe</contactName></contactInfo>"
				+ "<webLinks><webSite mainCategory=\"Home Page\">http://anvils.example</webSite></webLinks>"
				+ "</ReportSnapshot>");
		ReportHtmlTable report = new ReportHtmlTable(new ReportStyles(Color.BLACK, Color.DARK_GRAY, Color.WHITE, Color.GRAY, Color.BLUE));

		new FundamentalsHtmlBuilder(null).appendSection(report, data, new CompanyDisplayOptions(FundamentalsType.SUMMARY, false), TopView.REGULAR);

		String html = report.toString();
		assertTrue(html.contains("<b   >NYSE</b>"), html);
		assertTrue(html.contains("Makes anvils."), html);
		// the details page: the employee count of the snapshot
		assertTrue(html.contains(":&nbsp;<b>1200</b>"), html);
	}
}
