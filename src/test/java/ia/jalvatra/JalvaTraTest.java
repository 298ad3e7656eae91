package ia.jalvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bravania.OdRiskServiceControlIf;
import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterObserverITF;
import bravania.OnDemandQuery;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.message.PricingResultMessage;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.service.PricingService;
import com.ib.nia.service.PricingSubscriber;
import com.ib.nia.service.ServiceFactory;
import com.ib.nia.service.ServiceSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class JalvaTraTest
{
	/** Keeps the queries that would go to the risk server. */
	static class Transport implements OdmRequestRegisterITF
	{
		final List<OnDemandQuery> queries = new ArrayList<>();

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

	private static PricingService pricing(ServiceFactory factory)
	{
		for (ServiceSubscription s : factory.getSubscriptions())
		{
			if (s instanceof PricingService)
			{
				return (PricingService) s;
			}
		}
		return null;
	}

	@Test
	void pricesOfASubscribedContractReachItsListenerAndTheDefaultPortfolio()
	{
		ClientApp.create();
		ServiceFactory factory = new ServiceFactory();
		JalvaTra jalvaTra = new JalvaTra(factory, new Transport());
		ContractID cid = new ContractID(265598);
		List<PricingData> heard = new ArrayList<>();
		ContractListener listener = (id, data) -> heard.add(data);

		jalvaTra.controller().addSubscription(cid, listener);
		PricingService service = pricing(factory);
		assertTrue(service.getContracts().contains(cid));

		PricingData data = new PricingData(101.5, 0, 0.2, 1);
		PricingSubscriber subscriber = (PricingSubscriber) service.getRequest();
		new PricingResultMessage(1, null, Collections.singletonList(subscriber), Collections.singletonMap(cid, data)).dispatch(subscriber);
		assertEquals(Collections.singletonList(data), heard);
		assertNull(jalvaTra.getDefaultPortfolio().getPricing(cid));

		jalvaTra.update();
		assertSame(data, jalvaTra.getDefaultPortfolio().getPricing(cid));

		jalvaTra.controller().removeSubscription(cid, listener);
		assertFalse(service.getContracts().contains(cid));
	}

	@Test
	void referenceFuturesAreResolvedIntoTheUnderlyingsEntry() throws Exception
	{
		ClientApp.create();
		JalvaTra jalvaTra = new JalvaTra(new ServiceFactory(), new Transport());
		jclient.Instrument2 underlying = new jclient.Instrument2(8314, "SPX", jfix.SecurityType.INDEX, "CBOE", "USD");
		jclient.Instrument2 future = new jclient.Instrument2(495512, "ES", jfix.SecurityType.FUTURE, "CME", "USD");
		JalvaTraEntry entry = jalvaTra.resolveEntry(underlying);

		new ReferenceFuturesTask(jalvaTra, entry.getContractId(), java.util.Arrays.asList(future, future)).run();

		assertEquals(1, entry.getReferenceFutures().size());
		assertEquals(new ContractID(495512), entry.getReferenceFutures().iterator().next().getContractId());
	}

	@Test
	void positionUpdatesAndStatusesGoToTheRiskServer()
	{
		ClientApp.create();
		Transport transport = new Transport();
		JalvaTra jalvaTra = new JalvaTra(new ServiceFactory(), transport);
		RiskPosition position = new RiskPosition(new ContractID(265598), "AAPL", jalvatra.api.ProductPortfolioITF.ProductCategory.Stock, "IB", "U1", 100);

		new PositionUpdateTask(jalvaTra.getDefaultPortfolio(), position, 150.0, null, 189.5, Currency.valueOf("USD")).run();
		new PositionStatusTask(jalvaTra.getDefaultPortfolio(), position.getContractId(), 2, "no price").run();

		assertEquals(2, transport.queries.size());
		assertEquals("position/update", transport.queries.get(0).getPath());
		assertEquals("conid=265598&size=150.0&price=189.5&currency=USD", transport.queries.get(0).getBody());
		assertEquals("conid=265598&code=2&message=no+price", transport.queries.get(1).getBody());
	}
}
