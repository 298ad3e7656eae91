package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSettings;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TopView;
import jfix.SecurityType;

/**
 * The company page of the fundamentals window is written from the snapshot that the model
 * received: its statements, classification, counts, broker ratings, address and links; the info
 * links of the counts answer with the date they were counted.
 */
class FundamentalsViewTest {

	private static final String SNAPSHOT = "<ReportSnapshot>"
			+ "<Text Type=\"Business Summary\">Makes widgets &amp; gadgets.</Text>"
			+ "<CoGeneralInfo><Employees LastUpdated=\"2024-12-31\">1200</Employees>"
			+ "<SharesOut Date=\"2025-01-15\" TotalFloat=\"900\">1000</SharesOut></CoGeneralInfo>"
			+ "<peerInfo><Industry type=\"MGINDUSTRY\">Hidden</Industry><Industry type=\"NAICS\">Widgets</Industry>"
			+ "<Industry type=\"NAICS\">Gadgets</Industry></peerInfo>"
			+ "<brokerRating broker=\"Acme Research\" date=\"2025-02-01\" rating=\"Buy\"><detail target=\"42\">Strong quarter</detail></brokerRating>"
			+ "<contactInfo><streetAddress>1 Main St</streetAddress><city>Springfield</city><country code=\"US\">United States</country>"
			+ "<contactName>Jane Doe</contactName></contactInfo>"
			+ "<webLinks><webSite mainCategory=\"Home Page\">http://widgets.example</webSite></webLinks>"
			+ "</ReportSnapshot>";

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void writesTheCompanyPageFromTheSnapshot() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		FundamentalsModel model = new FundamentalsModel();
		model.setContract(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
		model.setData(FundamentalsType.SNAPSHOT, null, SNAPSHOT);
		FundamentalsSettings settings = new FundamentalsSettings();
		FundamentalsView view = new FundamentalsView(new PublicationWriter(model));

		HtmlTable page = new HtmlTable();
		view.populate(page, model, settings, TopView.REGULAR);
		String html = page.toString();
		assertTrue(html.contains("Makes widgets & gadgets."), html);
		assertTrue(html.contains("<b>NAICS:</b>&nbsp;Gadgets"), html);
		assertFalse(html.contains("Hidden"), html);
		assertTrue(html.contains(":&nbsp;<b>1200</b>"), html);
		assertTrue(html.contains("Acme Research, 2025-02-01"), html);
		assertTrue(html.contains("Strong quarter"), html);
		assertTrue(html.contains("1 Main St, Springfield"), html);
		assertTrue(html.contains("http://widgets.example"), html);

		HtmlTable info = new HtmlTable();
		view.populate(info, model, settings, "shares");
		assertTrue(info.toString().contains("2025-01-15"), info.toString());
	}

	@Test
	void eachClassificationGetsItsRow() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		FundamentalsModel model = new FundamentalsModel();
		model.setContract(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
		model.setData(FundamentalsType.SNAPSHOT, null, SNAPSHOT.replace("</peerInfo>",
				"<Industry type=\"SIC\">Tools</Industry><Industry type=\"SIC\">Machines</Industry></peerInfo>"));
		FundamentalsView view = new FundamentalsView(new PublicationWriter(model));

		HtmlTable page = new HtmlTable();
		view.populate(page, model, new FundamentalsSettings(), TopView.REGULAR);
		assertTrue(page.toString().contains("<b>NAICS:</b>&nbsp;Gadgets"), page.toString());
		assertTrue(page.toString().contains("<b>SIC:</b>&nbsp;Machines"), page.toString());
	}
}
