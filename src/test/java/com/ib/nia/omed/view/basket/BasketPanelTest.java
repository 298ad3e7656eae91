package com.ib.nia.omed.view.basket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.omed.model.basket.BasketComposition;
import com.ib.nia.omed.model.basket.BasketEntry;
import com.ib.nia.omed.model.basket.BasketLine;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class BasketPanelTest {

	private static BasketEntry basket(BasketLine line) {
		BasketComposition composition = new BasketComposition(Currency.USD);
		composition.addLine(line);
		composition.setCashQuantity(250.0);
		return new BasketEntry(new ContractID(900), "Tech", composition);
	}

	@Test
	void quantityTypedInARowIsStoredAndRemoveDropsTheLine() {
		BasketLine line = new BasketLine(new ContractID(265598), "AAPL", 10.0);
		BasketEntry entry = basket(line);
		BasketPanel panel = new BasketPanel(false);
		panel.showEntry(entry);
		BasketItemRow row = new BasketItemRow(panel, line);

		JTextField quantityField = (JTextField) row.getComponent(3);
		quantityField.setText("12a");
		row.keyReleased(new KeyEvent(quantityField, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_A, 'a'));
		assertEquals(0.0, line.getQuantity().doubleValue());
		assertFalse(line.isQuantityValid());

		quantityField.setText("25");
		row.keyReleased(new KeyEvent(quantityField, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_5, '5'));
		assertEquals(25.0, line.getQuantity().doubleValue());

		JButton remove = (JButton) row.getComponent(0);
		row.actionPerformed(new ActionEvent(remove, ActionEvent.ACTION_PERFORMED, ""));
		assertTrue(entry.getComposition().getLines().isEmpty());
	}

	@Test
	void lateContractAnswerOfADeactivatedLookupIsIgnored() {
		BasketLine line = new BasketLine();
		BasketPanel panel = new BasketPanel(false);
		panel.showEntry(basket(line));
		BasketItemRow row = new BasketItemRow(panel, line);

		SymbolContractReceiver receiver = new SymbolContractReceiver(row);
		receiver.onContractReceived(new ContractID(8314), "IBM");
		assertEquals("IBM", line.getSymbol());
		assertTrue(line.isContractValid(panel.getEntry().getConid()));

		receiver.deactivate();
		receiver.onContractReceived(new ContractID(76792991), "TSLA");
		assertEquals("IBM", line.getSymbol());
	}

	@Test
	void removingTheCashLegZeroesTheBasketCash() {
		BasketLine line = new BasketLine(new ContractID(265598), "AAPL", 10.0);
		BasketEntry entry = basket(line);
		BasketPanel panel = new BasketPanel(false);
		panel.showEntry(entry);

		CashLegRow cashRow = new CashLegRow(panel);
		cashRow.showCashLeg(entry.getComposition().getCashLeg());
		assertEquals("250.0", CashLegRow.getCashField(cashRow).getText());

		cashRow.actionPerformed(new ActionEvent(cashRow.getComponent(0), ActionEvent.ACTION_PERFORMED, ""));
		assertEquals(0.0, entry.getComposition().getCashQuantity().doubleValue());
		assertFalse(cashRow.isVisible());
	}
}
