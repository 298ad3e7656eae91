package feature.probabilitylab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import belvalio.Settings;

import elrelin.BatchDefinition;

import feature.probabilitylab.gui.ChartView;
import feature.probabilitylab.model.ProbabilityModel;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.SecurityType;

import optionmodel.SmartExpiry;

import org.junit.jupiter.api.Test;

class ProbabilityLabTabTest {
	private ProbabilityLabContent content;
	private ProbabilityLabTab tab;

	private static void option(int conid, String symbol, String expiry, double strike, String exchange) {
		BatchDefinition definition = new BatchDefinition();
		definition.setConid(conid);
		definition.setSymbol(symbol);
		definition.setSecurityType(SecurityType.OPTION);
		definition.setExpiry(expiry);
		definition.setStrike(strike);
		definition.setExchange(exchange);
		ContractLookup.getInstance().fromDefinition(definition);
	}

	private void open() throws Exception {
		ClientApp.create().register(Settings.class, new Settings());
		SwingUtilities.invokeAndWait(() -> {
			content = new ProbabilityLabContent();
			tab = new ProbabilityLabTab(content, new ChartView(content.getSession()));
		});
	}

	private static void flush() throws Exception {
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	@Test
	void aSupportedContractFillsTheExpiryAndExchangeCombosFromItsChain() throws Exception {
		option(7101, "PLAB", "20270115", 100, "CBOE");
		option(7102, "PLAB", "20270108", 105, "ISE");
		option(7103, "PLAB", "20270115", 110, "ISE");
		open();
		Instrument2 stock = new Instrument2(7100, "PLAB", SecurityType.STK, "SMART", "USD");

		SwingUtilities.invokeAndWait(() -> tab.requestInstrument(stock));
		flush();

		SwingUtilities.invokeAndWait(() -> {
			StrikeCombo expiries = ProbabilityLabTab.getStrikeComboOf(tab);
			assertEquals(2, expiries.getItemCount());
			SmartExpiry weekly = expiries.getItemAt(0);
			assertFalse(weekly.isRegular());
			assertTrue(expiries.getItemAt(1).isRegular());
			ProbabilityModel model = content.getSession().getModel();
			assertEquals(weekly, model.getSelectedExpiry());
			assertEquals(weekly, content.getChartContent().getExpirySelection());
			assertEquals(2, ProbabilityLabTab.getExpiryCombo(tab).getItemCount());
			assertTrue(ProbabilityLabTab.getExpiryCombo(tab).isVisible());
			assertEquals(2, model.getChain().getStrikes(expiries.getItemAt(1)).length);
			// no volatility is known, so the quote explains that no distribution is drawn
			assertEquals("NO_PRICE", model.getQuote().getFeedbackKey());
		});
	}

	@Test
	void aContractWithoutOptionsIsNotRequested() throws Exception {
		open();
		Instrument2 cash = new Instrument2(7200, "EUR", SecurityType.CASH, "IDEALPRO", "USD");

		SwingUtilities.invokeAndWait(() -> tab.requestInstrument(cash));
		flush();

		SwingUtilities.invokeAndWait(() -> {
			assertNull(content.getSession().getModel());
			assertEquals(0, ProbabilityLabTab.getStrikeComboOf(tab).getItemCount());
		});
	}
}
