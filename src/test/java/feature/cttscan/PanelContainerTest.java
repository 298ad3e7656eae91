package feature.cttscan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class PanelContainerTest {

	@Test
	void lastComponentFollowsAddsAndRemoves() {
		PanelContainer container = new PanelContainer();
		JLabel first = new JLabel("a");
		JLabel second = new JLabel("b");
		container.addComponent(first);
		container.addComponent(second);
		assertTrue(container.isLastComponent(second));
		assertFalse(container.isLastComponent(first));
		container.removeComponent(second);
		assertTrue(container.isLastComponent(first));
	}
}
