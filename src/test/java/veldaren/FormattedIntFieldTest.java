package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FormattedIntFieldTest {

	@Test
	void onlyDigitsAreTakenAndValuesStayInRange() {
		final FormattedIntField field = new FormattedIntField(1, 10, 3);
		field.setText("a2b5");
		assertEquals("25", field.getText());
		assertEquals(10, field.getInt());
		field.setInt(-4);
		assertEquals("1", field.getText());
	}

	@Test
	void anEmptyFieldIsUnsetUnlessItDisplaysItsMinimum() {
		final FormattedIntField field = new FormattedIntField(-1, 100, 3);
		field.setText("");
		assertEquals(FormattedIntField.UNSET, field.getSuperValueOrNull());
		assertEquals(-1, field.getInt());
		field.setText("-7");
		assertEquals(-1, field.getInt());
		field.setText("");
		field.displayMin(true);
		assertEquals("-1", field.getText());
	}

	@Test
	void aNumberAtTheMaximumIsTakenAsTheMaximum() {
		final FormattedIntField field = new FormattedIntField(8);
		field.setText("99999999999");
		assertEquals(Integer.MAX_VALUE, field.getInt());
	}
}
