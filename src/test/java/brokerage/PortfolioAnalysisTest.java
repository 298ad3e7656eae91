package brokerage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bravania.OdRiskServiceControlIf;
import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterObserverITF;
import bravania.OnDemandQuery;

import com.ib.nia.service.ServiceFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import ia.jalvatra.JalvaTra;

import jclient.ClientApp;
import jclient.Instrument2;

import org.junit.jupiter.api.Test;

class PortfolioAnalysisTest
{
	/** Keeps the queries that would go to the risk server. */
	static class Transport implements OdmRequestRegisterITF
	{
		final List<OnDemandQuery> queries = new CopyOnWriteArrayList<>();

		@Override
		public OdRiskServiceControlIf submitRequest(OnDemandQuery query)
		{
			queries.add(query);
			return null;
		}

		@Override
		public void addObserver(OdmTransporterObserverITF observer)
		{
		}

		@Override
		public void removeObserver(OdmTransporterObserverITF observer)
		{
		}
	}

	private static void drain(JalvaTra jalvaTra) throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			jalvaTra.getDispatcher().submit(() -> { }).get(5, TimeUnit.SECONDS);
		}
	}

	@Test
	void positionsOfTheAnalysedPortfolioGoToTheRiskServerWithTheirContract() throws Exception
	{
		ClientApp.create();
		Instrument2 aapl = new Instrument2(265598, "AAPL", jfix.SecurityType.STOCK, "SMART", "USD");
		ClientApp.getInstance().getInstruments().put(aapl);
		Transport transport = new Transport();
		JalvaTra jalvaTra = new JalvaTra(new ServiceFactory(), transport);
		Combo combo = new Combo("Basket");
		combo.addEntry(new PriceUtils(265598, 100));

		PortfolioAnalysis analysis = new PortfolioAnalysis(combo, jalvaTra, PortfolioListeners.instance());
		drain(jalvaTra);

		assertEquals(1, transport.queries.size());
		assertEquals("position/update", transport.queries.get(0).getPath());
		assertEquals("conid=265598&size=100.0&currency=USD", transport.queries.get(0).getBody());
		assertTrue(analysis.getContractHierarchy().hasNode(new com.ib.jolt.ref.contract.ContractID(265598)));

		// a change after the shutdown no longer reaches the analysis
		analysis.shutdown();
		combo.updateEntry(new PriceUtils(265598, 50));
		drain(jalvaTra);
		assertEquals(1, transport.queries.size());
	}
}
