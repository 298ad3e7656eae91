package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GapLayoutTest {

	private static JComponent box(int w, int h) {
		final JPanel p = new JPanel(null);
		p.setPreferredSize(new Dimension(w, h));
		return p;
	}

	@Test
	void visibleComponentsAreLinedUpWithTheGapBetweenThem() {
		final JPanel panel = new JPanel(new GapLayout(4));
		final JComponent a = box(10, 6);
		final JComponent hidden = box(50, 50);
		final JComponent b = box(20, 10);
		hidden.setVisible(false);
		panel.add(a);
		panel.add(hidden);
		panel.add(b);

		assertEquals(new Dimension(34, 10), panel.getPreferredSize());

		panel.setSize(100, 20);
		panel.doLayout();
		assertEquals(new Rectangle(0, 7, 10, 6), a.getBounds());
		assertEquals(new Rectangle(14, 5, 20, 10), b.getBounds());
	}

	@Test
	void lineLayoutStacksComponentsAtFullWidth() {
		final JPanel panel = new JPanel(new LineLayout(2, 1));
		final JComponent a = box(10, 6);
		final JComponent b = box(30, 8);
		panel.add(a);
		panel.add(b);

		assertEquals(new Dimension(34, 17), panel.getPreferredSize());
		panel.setSize(50, 40);
		panel.doLayout();
		assertEquals(new Rectangle(2, 1, 46, 6), a.getBounds());
		assertEquals(new Rectangle(2, 8, 46, 8), b.getBounds());
	}
}
