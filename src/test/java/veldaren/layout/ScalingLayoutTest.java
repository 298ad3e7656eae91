package veldaren.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ScalingLayoutTest {

	private static JPanel box() {
		JPanel box = new JPanel(null);
		box.setPreferredSize(new Dimension(10, 10));
		return box;
	}

	@Test
	void gapBetweenChildrenScalesWithTheContainerFont() {
		ScalingLayout layout = new ScalingLayout();
		layout.setSize(10);
		assertEquals(10, layout.getSize());
		JPanel panel = new JPanel(layout);
		panel.setFont(new Font(Font.DIALOG, Font.PLAIN, 18));
		panel.add(box());
		panel.add(box());
		assertEquals(new Dimension(35, 10), panel.getPreferredSize());
		assertEquals(15, layout.getSize());
	}
}
