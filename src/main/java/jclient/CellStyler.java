package jclient;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

/**
 * Gives a cell renderer the colors of its row: the table's selection colors for a selected row,
 * the table's plain colors otherwise.
 */
public final class CellStyler
{
	private CellStyler() {
	}

	public static void apply(Position position, Component component) {
		boolean selected = position != null && position.isSelected();
		Color background = UIManager.getColor(selected ? "Table.selectionBackground" : "Table.background");
		Color foreground = UIManager.getColor(selected ? "Table.selectionForeground" : "Table.foreground");
		if (background != null) {
			component.setBackground(background);
		}
		if (foreground != null) {
			component.setForeground(foreground);
		}
	}
}
