package feature.cttscan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.record.CttRecord;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import scanner.ScanSection;
import scanner.ScanRequest;

import veldaren.question.Question;

class CttControllerTest {

	@Test
	void aQuoteUpdateReadiesTheQuestionsAndACanceledAnswerRemovesOne() {
		Instrument2 bond = new Instrument2(78, "XYZ 4 02/31", SecurityType.BOND, "SMART", "USD");
		bond.setMarketRules(MarketRules.DEFAULT);
		CttRecord record = bond.records().cttRecord();
		record.setSides(false, true);
		record.setAnswerable(false, false);
		ScanSection section = new ScanSection(1, new ScanRequest("CTT", "BOND.US"), null, null, false);
		CttController controller = new CttController();
		ScanQuestion question = controller.ask(new OpenOrder(1, bond, OpenOrder.SELL, 100, OrderType.LIMIT, null), section);
		assertEquals(1, CttController.questionsByKey(controller).get(bond).size());

		controller.onQuoteUpdate(new OptionQuote(bond));
		assertFalse(question.isReady(), "the record does not let the sell side be answered");
		record.setAnswerable(false, true);
		new RecordUpdateHandler(controller).onRecordUpdate(new OptionQuote(bond));
		assertTrue(question.isReady());

		record.setCancelable(false, true);
		question.answer(Question.Answer.CANCELED);
		assertTrue(CttController.questionsByKey(controller).get(bond).isEmpty());
		assertFalse(record.isSellAnswerable(), "a canceled question marks its side canceled");
	}
}
