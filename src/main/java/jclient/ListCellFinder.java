package jclient;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Finds the renderer component of the list cell under the mouse, so that a click can go to what
 * the cell shows.
 */
public final class ListCellFinder
{
	private ListCellFinder() {
	}

	/**
	 * The cell's renderer component, laid out at the cell's bounds, or null when the mouse is not
	 * over a cell.
	 */
	public static <E> Component componentAt(MouseEvent event, JList<E> list) {
		int index = list.locationToIndex(event.getPoint());
		if (index < 0) {
			return null;
		}
		Rectangle bounds = list.getCellBounds(index, index);
		if (bounds == null || !bounds.contains(event.getPoint())) {
			return null;
		}
		Component component = list.getCellRenderer().getListCellRendererComponent(list,
				list.getModel().getElementAt(index), index, list.isSelectedIndex(index), false);
		component.setBounds(bounds);
		return component;
	}
}
