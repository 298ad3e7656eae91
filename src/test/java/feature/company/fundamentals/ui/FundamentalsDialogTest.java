package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.CompanyData;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

class FundamentalsDialogTest {

	@TempDir
	Path installDir;

	private ClientApp app;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void showsTheDescriptionOnceTheCompanyDataOfTheChosenInstrumentArrives() throws Exception {
		final FundamentalsDialog[] holder = new FundamentalsDialog[1];
		SwingUtilities.invokeAndWait(() -> holder[0] = new FundamentalsDialog(null));
		final FundamentalsDialog dialog = holder[0];
		final Instrument2 chosen = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");

		SwingUtilities.invokeAndWait(() -> {
			FundamentalsDialog.getDescriptionField(dialog).setText("stale");
			dialog.showInstrument(chosen);
		});
		assertEquals("", FundamentalsDialog.getDescriptionField(dialog).getText());

		app.getServices().getCompanyDataManager().setCompanyData(chosen, new CompanyData("Makes phones"));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("Makes phones", FundamentalsDialog.getDescriptionField(dialog).getText());
	}
}
