package veldaren.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class HeaderBodyLayoutTest {

	private static JComponent box(int w, int h) {
		final JPanel p = new JPanel(null);
		p.setPreferredSize(new Dimension(w, h));
		return p;
	}

	@Test
	void bodiesWrapUnderTheHeadersInEqualColumns() {
		final List<JComponent> headers = new ArrayList<JComponent>();
		final List<JComponent> days = new ArrayList<JComponent>();
		final JPanel panel = new JPanel(new HeaderBodyLayout(headers, days));
		// The lists are filled after the layout is set, as the calendar views do.
		for (int i = 0; i < 2; i++) {
			headers.add(box(10, 10));
			panel.add(headers.get(i));
		}
		for (int i = 0; i < 3; i++) {
			days.add(box(10, 100));
			panel.add(days.get(i));
		}
		assertEquals(new Dimension(20, 210), panel.getPreferredSize());

		panel.setSize(100, 90);
		panel.doLayout();
		assertEquals(new Rectangle(50, 0, 50, 10), headers.get(1).getBounds());
		// Two rows share the 80 pixels under the headers.
		assertEquals(new Rectangle(0, 10, 50, 40), days.get(0).getBounds());
		assertEquals(new Rectangle(0, 50, 50, 40), days.get(2).getBounds());
	}
}
