package feature.orderentry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RoeOptionsTest {

	@Test
	void eachBoxReportsItsOwnOption() {
		RoeOptions options = new RoeOptions("a", "b", "c");
		List<String> commands = new ArrayList<String>();
		int[] changes = new int[1];
		options.addActionListener(e -> commands.add(e.getActionCommand()));
		options.addChangeListener(e -> changes[0]++);

		options.setOptionSelected(1, true);
		assertTrue(options.isOptionSelected(1));
		assertFalse(options.isOptionSelected(0));
		assertFalse(options.isOptionSelected(2));
		assertEquals(1, changes[0]);

		new ThirdActionListener(options).actionPerformed(null);
		assertEquals(List.of("2"), commands);
	}
}
