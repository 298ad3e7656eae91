package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.FixMessageFields;

import norrivio.Attributes;

class OrderAttributesTest {

	/** The cancel's parent id comes from 8111; the cancel reason is kept but never written out. */
	@Test
	void cancelAttributesFromAndToFix() {
		Attributes order = new Attributes();
		CancelParentOrderId.INSTANCE.readFix(FixMessageFields.parse("8111=42\u0001"), order, null);
		assertEquals("42", order.getString(CancelParentOrderId.class));
		assertTrue(order.has(CancelParentOrderId.INSTANCE));
		assertNull(order.getString(CancelReasonText.class));

		CancelReasonText reason = new CancelReasonText();
		reason.setValue("user");
		StringBuffer buf = new StringBuffer();
		reason.appendFix(null, buf);
		assertEquals("", buf.toString());
	}

	/** The trigger method shows the FixTriggerMethod text of its value, the default when unset. */
	@Test
	void triggerMethodShowsItsMethod() {
		TriggerMethod method = new TriggerMethod();
		assertEquals("Default", method.getDisplayValue(null, null));
		method.setFromString("2", null, null);
		assertEquals("Last", method.getDisplayValue(null, null));
	}
}
