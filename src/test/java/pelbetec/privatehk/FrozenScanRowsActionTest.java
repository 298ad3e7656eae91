package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jcolumn.Layout;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResultRow;
import scanner.ScanResponse;
import scanner.ScannerPage;
import scanner.ScannerTable;

/**
 * The frozen-view simulation switches the selected scanner rows to frozen data and appends rows
 * for the given contract ids after the last rank, through the page's scan response handler.
 */
class FrozenScanRowsActionTest
{
	private static Contract contract(int conid, int rank, String symbol) {
		Contract contract = new Contract();
		contract.setConid(conid);
		contract.setRank(rank);
		contract.setSymbol(symbol);
		contract.setSecType("STK");
		contract.setExchange("SMART");
		contract.setCurrency("USD");
		return contract;
	}

	private static Contract rowContract(ScannerPage page, int row) {
		return ((ScanResultRow) page.rowAt(row)).scanContract();
	}

	@Test
	void selectedRowsFreezeAndNewIdsFollowTheLastRank() throws Exception
	{
		ScannerPage page = new ScannerPage(null, null, false, new Layout("Scanner"));
		ScanResponse scan = new ScanResponse();
		Contracts contracts = new Contracts();
		contracts.add(contract(8314, 1, "IBM"));
		contracts.add(contract(265598, 2, "AAPL"));
		scan.setContracts(contracts);
		page.responseHandler().handle(scan);
		assertEquals(2, page.getRowCount());

		SwingUtilities.invokeAndWait(() -> {
			ScannerTable table = new ScannerTable(page, page);
			table.setRowSelectionInterval(0, 0);
			SimulationMgr$152 action = new SimulationMgr$152(new SimulationMgr(), "Simulation 152");
			action.setArgument("F,76792991");
			action.execute(null, table);
		});

		assertEquals(3, page.getRowCount());
		assertEquals("yes", rowContract(page, 0).getFrozen());
		assertNull(rowContract(page, 1).getFrozen());
		Contract added = rowContract(page, 2);
		assertEquals(76792991, added.conid());
		assertEquals(3, added.getRank());
		assertEquals("AAPL", added.getSymbol());
		assertEquals("yes", added.getFrozen());
	}
}
