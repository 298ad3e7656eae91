package feature.dividends.column;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import feature.dividends.Dividend;

import optionmodel.Expiry;

import trader.common.TraderException;

class DividendsDateColumnTest {

	private static Dividend dividend() throws Exception {
		return new Dividend(0.5, new Expiry("20260115"), null, null, false);
	}

	@Test
	void tableRenderShowsTheColumnsDate() throws Exception {
		JLabel cell = new JLabel("stale");
		new DividendsExDateColumn().prepareRenderer(null, dividend(), cell, false, false);
		assertEquals("20260115", cell.getText());
		new DividendsRecDateColumn().prepareRenderer(null, dividend(), cell, false, false);
		assertEquals("", cell.getText());
	}

	@Test
	void recordAndPaymentDatesMustNotPrecedeTheExDate() throws Exception {
		Dividend d = dividend();
		assertThrows(TraderException.class, () -> new DividendsRecDateColumn().applyExpiry(d, new Expiry("20260114")));
		assertDoesNotThrow(() -> new DividendsRecDateColumn().applyExpiry(d, new Expiry("20260116")));
		assertDoesNotThrow(() -> new DividendsRecDateColumn().applyExpiry(d, null));
		assertThrows(TraderException.class, () -> new DividendsPaymentDateColumn().applyExpiry(d, new Expiry("20251231")));
		assertThrows(TraderException.class, () -> new DividendsPaymentDateColumn().applyExpiry(d, new Expiry("20260801")));
	}

	@Test
	void columnsSortByTheirValues() throws Exception {
		Dividend early = dividend();
		Dividend late = new Dividend(0.5, new Expiry("20260301"), null, null, true);
		assertTrue(new DividendsExDateColumn().getComparator(null).compare(early, late) < 0);
		// the type column sorts by the type's text
		DividendsTypeColumn type = new DividendsTypeColumn();
		int byText = type.getDisplayValue(early).compareTo(type.getDisplayValue(late));
		assertEquals(Integer.signum(byText), Integer.signum(type.getComparator(null).compare(early, late)));
	}
}
