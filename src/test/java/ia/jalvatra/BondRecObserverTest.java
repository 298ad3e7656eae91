package ia.jalvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.ServiceFactory;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class BondRecObserverTest
{
	@Test
	void theBondsPriceMarksTheCashPositionsUnderIt() throws Exception
	{
		ClientApp.create();
		JalvaTra jalvaTra = new JalvaTra(new ServiceFactory(), new JalvaTraTest.Transport());
		JalvaTraSnapshot snapshot = new JalvaTraSnapshot(jalvaTra, "U1");
		Instrument2 bond = new Instrument2(4711, "T 4 02/31", SecurityType.BOND, "SMART", "USD");
		JalvaTraEntry cash = jalvaTra.resolveEntry(new Instrument2(15016059, "USD", SecurityType.CASH, "IDEALPRO", "USD"));
		snapshot.addUnderlyingPosition(new ContractID(4711), new ContractRiskEntry(null, cash));
		OptionQuote quote = new OptionQuote(bond);
		quote.setLast(99.25);

		new BondRecObserver(snapshot).onRecordPrice(quote);

		assertTrue(cash.getRiskMeasure().isReady());
		assertEquals(99.25, cash.getMeasure().doubleValue(), 1e-9);
		assertTrue(cash.isChanged(), "the priced position goes out with the next update");

		snapshot.stop();
		quote.setLast(101.0);
		new BondRecObserver(snapshot).onRecordPrice(quote);
		assertEquals(99.25, cash.getMeasure().doubleValue(), 1e-9, "a stopped snapshot takes no prices");
		assertFalse(JalvaTraSnapshot.underlyingPositions(snapshot).isEmpty());
	}
}
