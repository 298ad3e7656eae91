package veldaren.table;

import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * A panel of labels that a table paints as a cell renderer. Like a default cell renderer it asks
 * for no repaint or new layout of its own: the table lays it out and paints it for each cell.
 */
@SuppressWarnings("serial")
public class MultiLabelPanelRenderer extends JPanel {

	@Override
	public void revalidate() {
		// The table lays the renderer out each time it paints a cell.
	}

	@Override
	public void repaint(long tm, int x, int y, int width, int height) {
		// The table paints the cell.
	}

	@Override
	public void repaint(Rectangle r) {
		// The table paints the cell.
	}
}
