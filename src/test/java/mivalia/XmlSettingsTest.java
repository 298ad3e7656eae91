package mivalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.TimeUnit;

import belvalio.OrderWizardMode;

import jutils.ArString;

import org.junit.jupiter.api.Test;

/** Settings written by XmlGenerator read back through XmlParser and its ListParser. */
class XmlSettingsTest {

	static class Inner {
		String label = "";
		double price = Double.MAX_VALUE;
	}

	static class Settings {
		String name;
		int count;
		boolean flag;
		TimeUnit unit;
		ArString symbols = new ArString();
		Inner inner;
		@ParseOnly
		String legacy = "old";
		@SkipSerialization("0")
		int skipped;
		transient String cache = "c";
		OrderWizardMode wizardMode;
	}

	@Test
	void settingsSurviveWriteAndRead() {
		Settings s = new Settings();
		s.name = "Main <&> \"window\"";
		s.count = 42;
		s.flag = true;
		s.unit = TimeUnit.SECONDS;
		s.symbols.add("IBM");
		s.symbols.add("MSFT");
		s.inner = new Inner();
		s.inner.label = "bid";
		s.inner.price = 1.25;
		s.wizardMode = OrderWizardMode.SIMPLE;

		String xml = XmlGenerator.getXml(s);
		assertFalse(xml.contains("legacy"), xml);
		assertFalse(xml.contains("skipped"), xml);
		assertFalse(xml.contains("cache"), xml);

		Settings read = new Settings();
		read.cache = null;
		XmlParser.parse(xml, read);
		assertEquals(s.name, read.name);
		assertEquals(42, read.count);
		assertEquals(true, read.flag);
		assertEquals(TimeUnit.SECONDS, read.unit);
		assertEquals(s.symbols, read.symbols);
		assertEquals("bid", read.inner.label);
		assertEquals(1.25, read.inner.price);
		assertEquals("old", read.legacy);
		assertNull(read.cache);
		assertSame(OrderWizardMode.SIMPLE, read.wizardMode);
	}

	@Test
	void unknownFieldsAndBadValuesAreSkipped() {
		Settings read = new Settings();
		read.count = 7;
		XmlParser.parse("<Settings><Integer varName=\"count\">x</Integer><String varName=\"gone\">a</String>"
				+ "<TimeUnit varName=\"unit\">NOPE</TimeUnit><String varName=\"name\">n</String></Settings>", read);
		assertEquals(7, read.count);
		assertNull(read.unit);
		assertEquals("n", read.name);
	}
}
