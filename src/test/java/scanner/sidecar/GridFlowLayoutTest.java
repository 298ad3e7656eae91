package scanner.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GridFlowLayoutTest
{
	private static JLabel cell(int width, int height)
	{
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(width, height));
		return label;
	}

	@Test
	void placesComponentsRowByRowInEqualCells()
	{
		JPanel panel = new JPanel(new GridFlowLayout(4, 200, 5));
		for (int i = 0; i < 5; i++) {
			panel.add(cell(i == 2 ? 45 : 30, i == 4 ? 20 : 10));
		}
		// 200 / 45 gives 4 columns and 5 components 2 rows of 20 pixels with one gap between
		assertEquals(new Dimension(200, 45), panel.getPreferredSize());

		panel.setBounds(0, 0, 200, 45);
		panel.doLayout();
		// the 20 pixels left over spread over the 3 gaps between the columns: 6 each
		assertEquals(new Rectangle(0, 0, 45, 20), panel.getComponent(0).getBounds());
		assertEquals(new Rectangle(51, 0, 45, 20), panel.getComponent(1).getBounds());
		assertEquals(new Rectangle(0, 25, 45, 20), panel.getComponent(4).getBounds());
		assertEquals(new Dimension(), new JPanel(new GridFlowLayout(4, 200, 5)).getPreferredSize());
	}

	@Test
	void laysOutInOneColumnBeforeTheContainerIsSized()
	{
		JPanel panel = new JPanel(new GridFlowLayout(4, 200, 5));
		panel.add(cell(45, 10));
		panel.add(cell(30, 10));
		panel.doLayout();
		assertEquals(new Rectangle(0, 15, 45, 10), panel.getComponent(1).getBounds());
	}
}
