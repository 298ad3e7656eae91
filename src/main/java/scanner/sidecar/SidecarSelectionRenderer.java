package scanner.sidecar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import jtable.basic.SelectionRenderer;

import veldaren.plaf.ThemeColors;

/**
 * Paints the selected row of a sidecar scanner table in the table's selection color, see-through
 * so that the gradient cells stay visible.
 */
class SidecarSelectionRenderer extends SelectionRenderer {
	final SidecarScannerTable table;

	SidecarSelectionRenderer(SidecarScannerTable table) {
		this.table = table;
	}

	@Override
	public void paint(Graphics2D g, Rectangle rowArea) {
		Color selection = table.getSelectionBackground();
		if (selection == null) {
			selection = ThemeColors.get("MosaicUIColors.gridColor");
		}
		if (selection == null || rowArea == null) {
			return;
		}
		g.setColor(new Color(selection.getRed(), selection.getGreen(), selection.getBlue(), 96));
		g.fillRect(rowArea.x, rowArea.y, rowArea.width, rowArea.height);
	}
}
