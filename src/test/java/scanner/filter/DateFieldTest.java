package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;

import trader.common.TraderException;

class DateFieldTest {

	private static DateField field(String code, RangeSide side) {
		DateField field = new DateField();
		field.setCode(code);
		field.setRangeSide(side);
		return field;
	}

	@Test
	void aMonthOpensTheRangeOnItsFirstDayAndClosesItOnItsLast() throws TraderException {
		AdvancedFilter filter = new AdvancedFilter();
		DateField min = field("maturityAbove", RangeSide.MIN);
		DateField max = field("maturityBelow", RangeSide.MAX);
		JTextField minText = min.createTextField();
		JTextField maxText = max.createTextField();
		minText.setText("2024-02");
		maxText.setText("02/2024");

		min.isValid(minText, filter);
		max.isValid(maxText, filter);

		assertEquals("20240201", filter.getValue("maturityAbove"));
		assertEquals("20240229", filter.getValue("maturityBelow"));
	}

	@Test
	void textThatIsNoDateIsRefusedAndLeavesTheFilterAlone() {
		AdvancedFilter filter = new AdvancedFilter();
		DateField max = field("maturityBelow", RangeSide.MAX);
		JTextField text = max.createTextField();
		text.setText("2024-13");

		assertThrows(TraderException.class, () -> max.isValid(text, filter));
		assertNull(filter.getValue("maturityBelow"));
	}
}
