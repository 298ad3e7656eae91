package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane divider drawn as a single line across the divider, in a colour and stroke of its own.
 * The line starts at the line offset, so it can leave out a margin such as a chart's axis space.
 */
public class JtsSplitPaneDivider extends BasicSplitPaneDivider {

	private Color color = Color.GRAY;
	private BasicStroke stroke = new BasicStroke(1f);
	private int lineOffset;

	public JtsSplitPaneDivider(BasicSplitPaneUI ui) {
		super(ui);
		setBorder(null);
	}

	public void setColor(Color color) {
		this.color = color;
		repaint();
	}

	public void setStroke(BasicStroke stroke) {
		this.stroke = stroke;
		repaint();
	}

	public void setLineOffset(int offset) {
		lineOffset = offset;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(color);
		g2.setStroke(stroke);
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			final int x = getWidth() / 2;
			g2.drawLine(x, lineOffset, x, getHeight());
		} else {
			final int y = getHeight() / 2;
			g2.drawLine(lineOffset, y, getWidth(), y);
		}
		g2.dispose();
	}
}
