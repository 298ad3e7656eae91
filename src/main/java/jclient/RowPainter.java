package jclient;

import java.awt.Component;

/**
 * Paints a cell renderer in the colors of its row: CellStyler.apply under the name that the
 * depth columns use.
 */
public final class RowPainter
{
	private RowPainter() {
	}

	public static void paint(Position position, Component component) {
		CellStyler.apply(position, component);
	}
}
