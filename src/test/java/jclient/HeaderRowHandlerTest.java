package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class HeaderRowHandlerTest
{
	@Test
	void aHeaderRowGoesAboveTheFirstSelectedRowElseAtTheEnd() throws Exception
	{
		ClientApp app = ClientApp.create();
		PositionModel page = new PositionModel();
		page.addInstrument(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		page.addInstrument(new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD"));
		HeaderRowHandler handler = app.getHeaderRowHandler();

		HeaderRow last = handler.createHeaderRow(page, "Tech");
		assertEquals(2, page.findPositionRow(last));
		assertTrue(page.getPosition(2).isHeader());

		SwingUtilities.invokeAndWait(() -> {
			CustomTable table = new CustomTable(page);
			table.setRowSelectionInterval(1, 1);
			HeaderRow above = handler.createHeaderRow(page, "Phones");
			assertEquals(1, page.findPositionRow(above));
			assertEquals("AAPL", page.getPosition(2).getInstrument().getTicker());
		});
	}
}
