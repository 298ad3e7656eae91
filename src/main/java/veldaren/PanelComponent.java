package veldaren;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * A component, or a part of it such as a table row, that a search can point the user to.
 */
public class PanelComponent {

	private final Component component;
	private final Rectangle bounds;

	public PanelComponent(Component component, Rectangle bounds) {
		this.component = component;
		this.bounds = bounds;
	}

	public PanelComponent(Component component) {
		this(component, new Rectangle(0, 0, component.getWidth(), component.getHeight()));
	}

	/** The row of the table, across all its columns. */
	public static PanelComponent fromTableRow(JTable table, int row) {
		final Rectangle r = table.getCellRect(row, 0, true);
		if (table.getColumnCount() > 1) {
			r.add(table.getCellRect(row, table.getColumnCount() - 1, true));
		}
		return new PanelComponent(table, r);
	}

	public Component getComponent() {
		return component;
	}

	/** The area within the component, in its coordinates. */
	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}
}
