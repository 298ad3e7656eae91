package feature.yieldoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import feature.yieldoptimizer.columns.IBColumn;
import feature.yieldoptimizer.columns.NetPositionColumn;
import feature.yieldoptimizer.tables.OptimizerPage;
import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import scanner.portfolio.ScanFilter;

class YieldOptimizerTest {

	@Test
	void aRowIsRankedShowsItsDetailsAndNetsTheIbRate() {
		ClientApp.create();
		OptimizerPage page = new OptimizerPage(new YieldOptimizer(new OptimizerSettings(false, 0.0425, 0.3)));
		OptimizerRow row = new OptimizerRow(page);
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		stock.setPosition(150);
		row.setContract(stock);

		Instrument2 a = new Instrument2(101, "AAA", SecurityType.STK, "SMART", "USD");
		Instrument2 b = new Instrument2(102, "BBB", SecurityType.STK, "SMART", "USD");
		a.setPosition(3);
		b.setPosition(-2);
		row.setContractList(new ArrayList<Instrument2>(Arrays.asList(a, b)));
		row.setRankList(new ArrayList<Integer>(Arrays.asList(2, -1)));
		row.setWeightList(new ArrayList<Double>(Arrays.asList(1.0, 0.5)));

		// 2 * 1.0 - 1 * 0.5 rounds to 2: a positive rank
		assertTrue(row.isRankMatch(ScanFilter.POSITIVE.getId()));
		assertFalse(row.isRankMatch(ScanFilter.NEGATIVE.getId()));
		assertEquals(2, row.getRank());

		assertTrue(row.hasDetails());
		page.showDetails(row);
		assertNotNull(row.getDetails());
		assertEquals(2, row.getDetails().getLineCount());
		assertEquals("AAA  3  x1.0", row.getDetails().getLine(0));
		// a short position has no rank to show
		assertEquals("BBB    x0.5", row.getDetails().getLine(1));

		assertEquals(150.0, new NetPositionColumn() {
			double size() {
				return getPositionSize(row, true);
			}
		}.size());

		stock.getQuote().setIbRate(1.2);
		assertEquals("-1.50", new IBColumn().getValue(row));
	}
}
