package feature.adjustments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import rallero.HmdsRequestType;
import rallero.paced.QueryKey;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

class ContractAdjustmentRequestTest {

	@AfterEach
	void shutdown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theCancelNamesTheQueryOfTheInstrumentsRequestAndACopyIsTheSameRequest() {
		ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		ContractAdjustmentRequest request = new ContractAdjustmentRequest(ibm, "20260101", "20261215");

		Query query = request.createQuery();
		CancelQuery cancel = request.createCancelQuery();
		QueryKey copy = request.copy();

		assertEquals(query.getId(), cancel.getId());
		assertEquals(HmdsRequestType.CON_ADJ_CANCEL, cancel.getType());
		assertEquals(request, copy);
		assertEquals(request.hashCode(), copy.hashCode());
		assertTrue(query.getId().startsWith("ContractAdjustment"));
		assertEquals("", request.getAccountNumber(), "no account before the server names one");
	}
}
