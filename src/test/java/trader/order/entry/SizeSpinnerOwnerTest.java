package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import veldaren.spinner.QuantitySpinner;

class SizeSpinnerOwnerTest {

	@Test
	void theSizeFieldAndTheSpinnerFollowEachOther() {
		QuantitySpinner spinner = new QuantitySpinner();
		JTextField field = new JTextField();
		new SizeSpinnerOwner(spinner, field);

		field.setText("250");
		assertEquals(250, spinner.getIntValue());

		spinner.setValue(300);
		assertEquals("300", field.getText());

		// text that is no size leaves the spinner as it was
		field.setText("abc");
		assertEquals(300, spinner.getIntValue());
	}
}
