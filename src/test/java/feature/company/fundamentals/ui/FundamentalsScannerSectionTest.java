package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.ScannerContent;

import jclient.ClientApp;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResponse;

/**
 * The scanner of the fundamentals scanner page: a scan response's contracts become the rows of its
 * table, a contract reported again keeps one row, and a frozen page keeps the rows it shows.
 */
class FundamentalsScannerSectionTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void responsesFillTheRowsUnlessThePageIsFrozen() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		FundamentalsScannerPage page = new FundamentalsScannerPage();
		FundamentalsScannerSection[] section = new FundamentalsScannerSection[1];
		SwingUtilities.invokeAndWait(() -> section[0] = new FundamentalsScannerSection(page, new ScannerContent()));
		FundamentalsScannerController controller = section[0].getController();
		assertSame(controller.getRows(), controller.getTable().getModel());

		controller.responseHandler().handle(response(contract(1, "ABC"), contract(2, "XYZ"), contract(1, "ABC")));
		assertEquals(2, controller.getRows().getRowCount());
		assertEquals("XYZ", controller.getRows().getRow(0).getInstrument().getSymbol());

		page.getParentView().setFrozen(true);
		controller.responseHandler().handle(response(contract(3, "DEF")));
		assertEquals(2, controller.getRows().getRowCount());
	}

	private static ScanResponse response(Contract... contracts) {
		Contracts list = new Contracts();
		for (Contract contract : contracts) {
			list.add(contract);
		}
		ScanResponse response = new ScanResponse();
		response.setContracts(list);
		return response;
	}

	private static Contract contract(int conid, String symbol) {
		Contract contract = new Contract();
		contract.setConid(conid);
		contract.setSymbol(symbol);
		contract.setSecType("STK");
		contract.setExchange("SMART");
		return contract;
	}
}
