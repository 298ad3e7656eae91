package feature.ui.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class AnchoredPanelTest {

	@Test
	void growsTowardAnAnchorBesideTheContent() {
		JLabel content = new JLabel("text");
		content.setSize(100, 50);
		AnchoredPanel panel = new AnchoredPanel(content, false);
		panel.setPosition(10, 10);
		panel.setAnchor(200, 20);

		// The border line of 100x50 content is 2 wide: 1 on top and right, 2 on left and bottom,
		// and the right side takes the 90 pixels up to the anchor.
		Insets insets = panel.getInsets();
		assertEquals(new Insets(1, 2, 2, 91), insets);
		assertEquals(new Rectangle(10, 10, 193, 53), panel.getBounds());
		assertEquals(new Point(2, 1), content.getLocation());
	}

	@Test
	void anOutlinedPanelShiftsSoItsContentStaysAtThePosition() {
		JLabel content = new JLabel("text");
		content.setSize(100, 50);
		AnchoredPanel panel = new AnchoredPanel(content, true, false);
		panel.setPosition(10, 100);
		panel.setAnchor(50, 20);

		assertEquals(new Insets(81, 2, 2, 1), panel.getInsets());
		assertEquals(new Rectangle(8, 19, 103, 133), panel.getBounds());
	}
}
