package feature.cttscan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import scanner.ScanSection;
import scanner.ScanRequest;

import veldaren.question.Question;

class TickScanQuestionWindowTest {

	private static ScanQuestion question(long id, Instrument2 bond, ScanSection section) {
		OpenOrder order = new OpenOrder(id, bond, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		return new ScanQuestion(order, (item, answer) -> { }, section);
	}

	@Test
	void eachQuestionGetsARowUntilItIsAnswered() {
		Instrument2 bond = new Instrument2(77, "XYZ 5 01/30", SecurityType.BOND, "SMART", "USD");
		bond.setMarketRules(MarketRules.DEFAULT);
		ScanSection section = new ScanSection(1, new ScanRequest("CTT", "BOND.US"), null, null, false);
		TickScanQuestionWindow window = new TickScanQuestionWindow(BondTypeManager.BondType.CORPORATE);
		ScanQuestion first = question(1, bond, section);
		ScanQuestion second = question(2, bond, section);

		window.dispatch(first);
		window.dispatch(second);
		BondTypePanel panel = window.getPanel();
		assertEquals(2, BondTypePanel.getPanelList(panel).size());
		assertEquals(2, BondTypePanel.getRows(panel).count());
		CttQuestionPanel firstRow = BondTypePanel.getPanelList(panel).get(0);
		CttQuestionPanel secondRow = BondTypePanel.getPanelList(panel).get(1);
		// Only the bottom row goes without a separator line.
		assertTrue(BondTypePanel.getPanelList(panel).isLast(secondRow));
		assertFalse(BondTypePanel.getPanelList(panel).isLast(firstRow));

		window.onAnswered(second, Question.Answer.NO);
		assertEquals(Question.Answer.NO, window.reply);
		assertEquals(1, window.getModel().size());
		assertTrue(BondTypePanel.getPanelList(panel).isLast(firstRow));
	}
}
