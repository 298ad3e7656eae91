package scanner.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class StackLayoutTest
{
	private static JLabel line(int width, int height)
	{
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(width, height));
		return label;
	}

	@Test
	void stacksVisibleLinesFullWidthWithGaps()
	{
		JPanel panel = new JPanel(new StackLayout(4));
		panel.add(line(50, 10));
		JLabel hidden = line(300, 99);
		hidden.setVisible(false);
		panel.add(hidden);
		panel.add(line(80, 20));
		// the hidden line takes neither room nor a gap
		assertEquals(new Dimension(80, 34), panel.getPreferredSize());

		panel.setBounds(0, 0, 120, 60);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 120, 10), panel.getComponent(0).getBounds());
		assertEquals(new Rectangle(0, 14, 120, 20), panel.getComponent(2).getBounds());
	}
}
