package veldaren;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays the children of a panel out in a grid with SpringLayout: each column as wide as its widest
 * cell and each row as high as its highest, with the given start position and padding.
 */
public final class SpringGrid {

	private SpringGrid() {
	}

	public static void layoutGrid(JPanel panel, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
		final SpringLayout layout = new SpringLayout();
		panel.setLayout(layout);
		final int n = Math.min(rows * cols, panel.getComponentCount());
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows && r * cols + c < n; r++) {
				width = Spring.max(width, layout.getConstraints(panel.getComponent(r * cols + c)).getWidth());
			}
			for (int r = 0; r < rows && r * cols + c < n; r++) {
				final SpringLayout.Constraints cons = layout.getConstraints(panel.getComponent(r * cols + c));
				cons.setX(x);
				cons.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols && r * cols + c < n; c++) {
				height = Spring.max(height, layout.getConstraints(panel.getComponent(r * cols + c)).getHeight());
			}
			for (int c = 0; c < cols && r * cols + c < n; c++) {
				final SpringLayout.Constraints cons = layout.getConstraints(panel.getComponent(r * cols + c));
				cons.setY(y);
				cons.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		final SpringLayout.Constraints pc = layout.getConstraints(panel);
		pc.setConstraint(SpringLayout.SOUTH, y);
		pc.setConstraint(SpringLayout.EAST, x);
		for (Component comp : panel.getComponents()) {
			comp.invalidate();
		}
	}
}
