package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.logic.CompanyFundamentals;
import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;

/**
 * The summary of the fundamentals window asks for the snapshot of the company it shows and, once it
 * arrived, shows the company's description.
 */
class FundamentalsDescriptionPanelTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void showsTheDescriptionOnceTheSnapshotArrived() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		FundamentalsController controller = new FundamentalsController(null, null);
		Instrument2 instrument = new Instrument2(3, "ABC", SecurityType.STK, "EX", "USD");
		FundamentalsPanel[] window = new FundamentalsPanel[1];
		FundamentalsDescriptionPanel[] panel = new FundamentalsDescriptionPanel[1];
		CompanyFundamentals company = new CompanyFundamentals(controller.getCompanyData());
		SwingUtilities.invokeAndWait(() -> {
			window[0] = new FundamentalsPanel(null, controller);
			panel[0] = new FundamentalsDescriptionPanel(window[0], company);
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				controller.setContract(instrument);
				company.setInstrument(instrument);
			});
			assertTrue(controller.getModel().isRequestPending(FundamentalsType.SNAPSHOT, null));
			SwingUtilities.invokeAndWait(() -> controller.getModel().setData(FundamentalsType.SNAPSHOT, null,
					"<ReportSnapshot><Text Type=\"Business Summary\">Makes widgets.</Text>"
					+ "<officer><firstName>Jane</firstName><lastName>Doe</lastName></officer></ReportSnapshot>"));
			String text = panel[0].getDescriptionText().getText();
			assertTrue(text.contains("Makes widgets."), text);
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				panel[0].destroy();
				company.destroy();
				window[0].destroy();
			});
			app.shutdown();
		}
	}
}
