package feature.blotter.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.ExtendedContract;
import jclient.Instrument2;
import jclient.RowBase;

import jcolumn.Layout;

import jfix.FixCrossType;
import jfix.SecurityType;
import jfix.SessionService;

import jtable.layout.LayoutType;

class UsageModeComboTest
{
	private ClientApp app;
	private EntryTableModel table;
	private UsageModeCombo combo;

	@BeforeEach
	void start()
	{
		app = ClientApp.create();
		table = new EntryTableModel(new Layout("entry"), LayoutType.ENTRY, null, true);
		combo = new UsageModeCombo(table);
	}

	@AfterEach
	void stop()
	{
		combo.detach();
		app.shutdown();
	}

	private static ExtendedContract rfqContract(FixCrossType side)
	{
		ExtendedContract contract = new ExtendedContract(4711, "ES", SecurityType.FUT, "GLOBEX", "USD");
		contract.setAttribute(Instrument2.Attribute.RFQ, true);
		contract.setCrossSide(side);
		return contract;
	}

	private void addRow(Instrument2 contract)
	{
		RowBase row = new RowBase(table);
		row.setInstrument(contract);
		table.addRow(row);
	}

	private RfqUsageMode[] modes()
	{
		RfqUsageMode[] modes = new RfqUsageMode[combo.getItemCount()];
		for (int i = 0; i < modes.length; i++) {
			modes[i] = ((UsageModeItem) combo.getItemAt(i)).getMode();
		}
		return modes;
	}

	@Test
	void crossModeIsListedOnlyWhenTheLoginGrantsCrossing()
	{
		addRow(rfqContract(FixCrossType.PRIMARY));

		combo.setActive(true);
		assertEquals(Arrays.asList(RfqUsageMode.TICKET, RfqUsageMode.RFQ_TICKET, RfqUsageMode.RFQ_TICKET_AND_ORDER), Arrays.asList(modes()));
		assertEquals(RfqUsageMode.RFQ_TICKET, ((UsageModeItem) combo.getSelectedItem()).getMode());

		combo.setActive(false);
		app.getSessionService().setFeatures(Arrays.asList(SessionService.CROSS_ORDERS));
		combo.setActive(true);
		assertEquals(RfqUsageMode.RFQ_TICKET_AND_CROSS, modes()[3]);
	}

	@Test
	void rfqRowAddedLaterRebuildsTheModes()
	{
		app.getSessionService().setFeatures(Arrays.asList(SessionService.CROSS_ORDERS));
		addRow(Instrument2.NONE);
		combo.setActive(true);
		assertEquals(3, combo.getItemCount());

		addRow(rfqContract(FixCrossType.SECONDARY));

		assertEquals(4, combo.getItemCount());
		assertEquals(RfqUsageMode.RFQ_TICKET, ((UsageModeItem) combo.getSelectedItem()).getMode());
	}
}
