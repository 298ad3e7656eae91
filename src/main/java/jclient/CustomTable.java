package jclient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * The table that shows a PositionModel. A right click selects the row under the mouse and calls
 * handleRightClick(); a popup trigger calls onPopupTrigger(), which subclasses use for their menus.
 */
public class CustomTable extends JTable
{
	public CustomTable(PositionModel model) {
		super(model);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				checkPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				checkPopup(e);
			}
		});
	}

	private void checkPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int row = rowAtPoint(e.getPoint());
		if (row >= 0) {
			handleRightClick(row, e.getPoint());
		}
		onPopupTrigger(e);
	}

	/**
	 * Selects the row under the mouse unless it is selected already.
	 */
	protected void handleRightClick(int rowIndex, Point p) {
		if (!isRowSelected(rowIndex)) {
			setRowSelectionInterval(rowIndex, rowIndex);
		}
	}

	/**
	 * Called on a popup trigger after the row is selected: takes the focus, so that hotkeys reach
	 * the table; subclasses show their menu here.
	 */
	protected void onPopupTrigger(MouseEvent event) {
		requestFocusInWindow();
	}

	@Override
	public PositionModel getModel() {
		return (PositionModel) super.getModel();
	}

	/**
	 * The rows that the table shows.
	 */
	public PositionModel page() {
		return getModel();
	}

	public int getSelectdRow() {
		return getSelectedRow();
	}

	/**
	 * Repaints the row of the Position after its overline (market data marker) changed.
	 */
	public void processOverlineChange(Position position) {
		int row = getModel().findPositionRow(position);
		if (row >= 0) {
			Rectangle rect = getCellRect(row, 0, true);
			repaint(0, rect.y, getWidth(), rect.height);
		}
	}

	/**
	 * Stops editing and drops the model's rows; the table is closed.
	 */
	public void destroy() {
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		getModel().destroy();
	}
}
