package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jfix.FixMessageFields;

import norrivio.Attributes;

class ClearingAttribTest {

	/** What the attribute writes is what Clearing's own FIX parser reads back. */
	@Test
	void writesTheFieldsClearingParses() {
		ClearingAttrib attribute = new ClearingAttrib();
		attribute.setValue(Clearing.of("F1", Clearing.AWAY));
		StringBuffer buf = new StringBuffer();
		attribute.appendFix(null, buf);

		Clearing parsed = Clearing.DEFAULT.parseFixValue(buf.toString());
		assertEquals("F1", parsed.getFirm());
		assertEquals(Clearing.AWAY, parsed.getIntention());
		assertEquals("F1", parsed.getCode());
	}

	/** Markers are compared by identity and never reach the order server. */
	@Test
	void markersWriteNothing() {
		ClearingAttrib attribute = new ClearingAttrib();
		for (Clearing marker : new Clearing[] {ClearingAttrib.NONE, ClearingAttrib.UNSET, ClearingAttrib.AUTO, ClearingAttrib.IGNORED}) {
			attribute.setValue(marker);
			StringBuffer buf = new StringBuffer();
			attribute.appendFix(null, buf);
			assertEquals("", buf.toString(), marker.toString());
		}
	}

	/** A message's clearing lands in the order's attributes as the shared (cached) clearing. */
	@Test
	void readsTheMessageClearingIntoTheOrder() {
		Attributes order = new Attributes();
		ClearingAttrib.INSTANCE.readFix(FixMessageFields.parse("4098=F2\u00014099=Away\u0001"), order, null);
		assertSame(Clearing.of("F2", Clearing.AWAY), order.get(ClearingAttrib.class).getValue());

		Attributes none = new Attributes();
		ClearingAttrib.INSTANCE.readFix(FixMessageFields.parse("58=text\u0001"), none, null);
		assertNull(none.get(ClearingAttrib.class));
	}
}
