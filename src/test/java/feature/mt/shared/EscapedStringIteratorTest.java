package feature.mt.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EscapedStringIteratorTest {

	@Test
	void splitsIntoCharsEntitiesAndSeparators() {
		EscapedStringIterator it = new EscapedStringIterator("a&#64;^^b&x");
		List<String> tokens = new ArrayList<>();
		tokens.add(it.next());
		tokens.add(it.next());
		assertEquals("^^b&x", it.remainingText());
		it.forEachRemaining(tokens::add);
		assertEquals(List.of("a", "&#64;", "", "b", "&x"), tokens);
		assertEquals("", it.remainingText());
		assertFalse(new EscapedStringIterator(null).hasNext());
	}
}
