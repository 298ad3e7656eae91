package veldaren.spinner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class JtsSpinnerTest {

	@Test
	void arrowsStepOnTheGridOfTheRuleAndStopAtZeroUnlessSigned() {
		final JtsSpinner spinner = new JtsSpinner();
		spinner.setRule(new SpinnerRule(0.25));
		spinner.setValue(1.1);
		assertEquals("1.10", spinner.getText());

		spinner.step(1);
		assertEquals(1.25, spinner.getDoubleValue());
		spinner.setValue(1.1);
		// Off the grid, a step down lands on it first.
		spinner.step(-1);
		assertEquals(1.0, spinner.getDoubleValue());

		spinner.setValue(0.1);
		spinner.step(-1);
		spinner.step(-1);
		assertEquals(0.0, spinner.getDoubleValue());
		spinner.setSigned(true);
		spinner.step(-1);
		assertEquals(-0.25, spinner.getDoubleValue());
	}

	@Test
	void anEmptyFieldHasNoValue() {
		final JtsSpinner spinner = new JtsSpinner();
		spinner.setValue(JtsSpinner.NO_VALUE);
		assertEquals("", spinner.getText());
		assertNull(spinner.getValue());
		spinner.step(1);
		assertEquals(1.0, spinner.getDoubleValue());
	}
}
