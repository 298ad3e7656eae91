package feature.algotrader.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import trader.common.document.JtsTextField;

class ValidationHostTest {

	@Test
	void errorPanelShowsTheFirstWarningAndHidesWhenValid() {
		ValidationHost host = new ValidationHost();
		ErrorPanel panel = new ErrorPanel(host);

		host.begin();
		host.addWarning("Price missing<br>Enter a price");
		host.addWarning("Second");
		host.end();
		assertTrue(panel.isVisible());
		assertEquals("Price missing Enter a price", ErrorPanel.getMessageLabel(panel).getText());

		host.begin();
		host.end();
		assertFalse(panel.isVisible());
		assertNull(ErrorPanel.getMessageLabel(panel).getText());
	}

	@Test
	void fieldWithWarningsIsMarkedUntilTheNextPass() {
		ValidationHost host = new ValidationHost();
		JtsTextField field = new JtsTextField();
		field.setToolTipText("Quantity");
		Color background = field.getBackground();

		host.begin();
		field.setText("abc");
		assertEquals(Double.MAX_VALUE, ValidationStyler.parseDoubleOrMax(host, field));
		host.end();
		assertFalse(host.isValid());
		assertNotEquals(background, field.getBackground());
		assertTrue(field.getToolTipText().startsWith("<html>"));

		host.begin();
		host.end();
		assertTrue(host.isValid());
		assertEquals(background, field.getBackground());
		assertEquals("Quantity", field.getToolTipText());
	}
}
