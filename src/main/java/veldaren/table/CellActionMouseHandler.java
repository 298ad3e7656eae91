package veldaren.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.RowBase;

/**
 * Handles the mouse over the cells of a table column whose cells carry an action: a press on a
 * cell makes its value the active one (and selects its row where asked), until the button is
 * released or the mouse leaves the table. targetAt finds the action whose icon is under the mouse.
 */
public class CellActionMouseHandler {

	/** The client property under which a rendered cell carries the target of its icon. */
	public static final String ACTION_KEY = "Exchange Currency Action";

	private Object active;

	/** Handles a mouse event of the table over the value's cell. */
	public void handleMouse(JTable table, boolean updateSelection, Object value, MouseEvent e) {
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			active = value;
			if (updateSelection) {
				int row = table.rowAtPoint(e.getPoint());
				if (row >= 0) {
					table.setRowSelectionInterval(row, row);
				}
			}
			break;
		case MouseEvent.MOUSE_RELEASED:
		case MouseEvent.MOUSE_EXITED:
			active = null;
			break;
		default:
			break;
		}
		table.repaint();
	}

	/** Handles a click of the table on the row's cell, as handleMouse does. */
	public void handleClick(JTable table, boolean updateSelection, Object row, MouseEvent e) {
		handleMouse(table, updateSelection, row, e);
	}

	/** Whether the value's cell is the one pressed. */
	public boolean isActive(Object value) {
		return value != null && value == active;
	}

	/** Whether the value's cell is the one pressed and the mouse is over it. */
	public boolean isActiveAt(Object value, MouseEvent e) {
		return isActive(value) && e.getComponent() != null && e.getComponent().contains(e.getPoint());
	}

	/**
	 * The target of the action whose icon the mouse is over, in the row's cell of the table the
	 * event comes from, or null.
	 */
	public static Object targetAt(RowBase row, MouseEvent e) {
		if (row == null || !(e.getComponent() instanceof JTable)) {
			return null;
		}
		JTable table = (JTable) e.getComponent();
		Point p = e.getPoint();
		int r = table.rowAtPoint(p);
		int c = table.columnAtPoint(p);
		if (r < 0 || c < 0) {
			return null;
		}
		Component rendered = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
		if (!(rendered instanceof JComponent)) {
			return null;
		}
		Object target = ((JComponent) rendered).getClientProperty(ACTION_KEY);
		if (target == null || !(rendered instanceof JLabel)) {
			return target;
		}
		JLabel label = (JLabel) rendered;
		Icon icon = label.getIcon();
		if (icon == null) {
			return null;
		}
		Rectangle cell = table.getCellRect(r, c, false);
		Rectangle view = new Rectangle(0, 0, cell.width, cell.height);
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		SwingUtilities.layoutCompoundLabel(label, label.getFontMetrics(label.getFont()), label.getText(), icon,
			label.getVerticalAlignment(), label.getHorizontalAlignment(), label.getVerticalTextPosition(),
			label.getHorizontalTextPosition(), view, iconRect, textRect, label.getIconTextGap());
		iconRect.translate(cell.x, cell.y);
		return iconRect.contains(p) ? target : null;
	}
}
