package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jconnection.StandInConnection;

import jfix.SessionFixMessage;
import jfix.SecurityType;

import jmarketrules.MarketRules;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;

/**
 * The scale order simulation at the stand-in server: an order for each selected contract goes
 * out, a buy of ten lots when the account holds no position in it, a buy of the whole short
 * position when that is larger than a lot.
 */
class ScaleOrderActionTest
{
	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		PortfolioType.IB.portfolio().clearPositions();
	}

	/** A panel whose selection is the contract. */
	@SuppressWarnings("serial")
	private static final class ContractPanel extends JPanel implements SelectionProviderLocator, SelectionProvider
	{
		private final Instrument2 contract;

		ContractPanel(Instrument2 contract)
		{
			this.contract = contract;
		}

		@Override
		public SelectionProvider getSelectionProvider()
		{
			return this;
		}

		@Override
		public SelectionItem[] getSelections()
		{
			return new SelectionItem[] { new SelectionItem(contract, null, this) };
		}
	}

	@Test
	void anOrderForTheSelectedContractGoesToTheServer() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn()) {
			client.app.getAccountManager().select(new AccountSpec("DU100001"));
			SimulationMgr mgr = new SimulationMgr();
			mgr.initialize();
			PrivateHotkeyAction action = mgr.getAction("Simulation 100");
			assertTrue(action instanceof SimulationMgr$100);

			Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
			acme.setMarketRules(MarketRules.DEFAULT);

			action.takeAction(client.app, new ContractPanel(acme));

			// the stand-in answers the new order (35=D) with an execution report that names it
			SessionFixMessage report = client.await(m -> "8".equals(m.getField(35)) && "ACME".equals(m.getField(55)));
			assertEquals("DU100001", report.getField(1));
			assertEquals("1", report.getField(54));
			assertEquals("10", report.getField(38));
		}
	}

	@Test
	void aShortPositionLargerThanALotIsBoughtBackInFull() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn()) {
			client.app.getAccountManager().select(new AccountSpec("DU100001"));
			SimulationMgr mgr = new SimulationMgr();
			mgr.initialize();
			Instrument2 bolt = new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
			bolt.setMarketRules(MarketRules.DEFAULT);
			PortfolioType.IB.portfolio().update(new PriceUtils(1002, -50));

			mgr.getAction("Simulation 100").takeAction(client.app, new ContractPanel(bolt));

			SessionFixMessage report = client.await(m -> "8".equals(m.getField(35)) && "BOLT".equals(m.getField(55)));
			assertEquals("1", report.getField(54));
			assertEquals("50", report.getField(38));
		}
	}
}
