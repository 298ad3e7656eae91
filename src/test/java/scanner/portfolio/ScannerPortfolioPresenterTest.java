package scanner.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import brokerage.PriceUtils;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;

import jfix.SecurityType;

import scanner.ScanSection;
import scanner.ScanManager;
import scanner.ScanRequest;
import scanner.ScanResponse;
import scanner.ScannerTable;
import scanner.SectionHolder;

class ScannerPortfolioPresenterTest {

	@AfterEach
	void clearPortfolio() {
		ClientApp.getInstance().getPortfolio().clearPositions();
	}

	private static void flushEventQueue() throws Exception {
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	@Test
	void aScanResponseListsTheOptionPositionsUnderTheirSectionAndAClosedOneLeaves() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.getPortfolio().clearPositions();
		final ScanSection section = new ScanSection(1, new ScanRequest("PORTFOLIO", "STK.US"), null, null, false);
		section.attachTable(new ScannerTable(section, null));
		final ScanManager scanner = new ScanManager();
		SectionHolder holder = new SectionHolder() {
			@Override
			public ScanManager getScanner() {
				return scanner;
			}

			@Override
			public PositionModel getSection() {
				return section;
			}

			@Override
			public void updateSection() {
			}
		};
		Instrument2 option = new Instrument2(501, "XYZ", SecurityType.OPTION, "SMART", "USD");
		PriceUtils position = new PriceUtils(501, -3);
		position.setInstrument(option);
		app.getPortfolio().update(position);

		ScannerPortfolioPresenter presenter = new ScannerPortfolioPresenter(holder);
		SwingUtilities.invokeAndWait(() -> presenter.setScanResponse(new ScanResponse()));
		flushEventQueue();

		assertEquals(0, presenter.findSectionRow(SectionType.SCANNER, false));
		int header = presenter.findSectionRow(SectionType.SHORT_OPTIONS, false);
		assertTrue(header > 0, "a short option position gets the short options section");
		assertSame(option, section.getRowAt(header + 1).getInstrument());

		position.setPosition(0);
		app.getPortfolio().update(position);
		flushEventQueue();
		assertEquals(-1, presenter.findRowIndex(option, SectionType.SHORT_OPTIONS.getId()));
		assertEquals(-1, presenter.findSectionRow(SectionType.SHORT_OPTIONS, false), "the emptied section goes");
	}
}
