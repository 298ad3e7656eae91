package ji18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LanguageTest {

	@Test
	void keysWithoutTextReadAsTheirWords() {
		assertNull(Language.lookup("No_Such_Key_In_Bundle"));
		assertEquals("No Such Key In Bundle", Language.get("No_Such_Key_In_Bundle"));
		assertEquals("Set %s", Language.get("Set_%s"));
		assertEquals("Set 5", Language.get("Set_%s", new String[] { "5" }));
		assertEquals("plain text", Language.localize("plain text"));
	}
}
