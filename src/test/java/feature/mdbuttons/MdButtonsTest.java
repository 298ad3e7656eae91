package feature.mdbuttons;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.PositionModel;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;
import jclient.record.Record;

import jfix.SecurityType;

class MdButtonsTest {

	private static void flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void rowsSubscribeTheirContractOnceUntilTheyLeaveTheTable() throws Exception {
		ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		PositionModel model = new PositionModel();
		CustomTable table = new CustomTable(model);
		RowBase row = new RowBase(model);
		row.attach(ibm);
		Record record = ibm.marketData();

		MdButtons.rowAdded(row, table);
		flush();
		assertTrue(record.isRefreshPending());

		record.publish(KeepAlivePreference.AS_IS, new OptionQuote(ibm));
		assertFalse(record.isRefreshPending());
		// a row already subscribed waits for no new quote
		MdButtons.rowAdded(row, table);
		flush();
		assertFalse(record.isRefreshPending());

		MdButtons.rowRemoved(row, table);
		MdButtons.rowAdded(row, table);
		flush();
		assertTrue(record.isRefreshPending());
	}
}
