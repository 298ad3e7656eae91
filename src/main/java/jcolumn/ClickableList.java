/*
 * Lets a list backed by a CheckListModel toggle entries by mouse. A press within the leftmost
 * getHitWidth pixels toggles the row under the pointer. Other events go to the normal JList
 * handling.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JList;

public class ClickableList extends JList {

	private final boolean itemClickEnabled;

	public int getHitWidth() {
		return 14;
	}

	public ClickableList(talrenex.CheckListModel model) {
		this(model, false);
	}

	public ClickableList(talrenex.CheckListModel model, boolean itemClickEnabled) {
		super(model);

		this.itemClickEnabled = itemClickEnabled;
	}

	@Override
	protected void processMouseEvent(MouseEvent event) {
		String[] flags = Column.getFlags();
		boolean enabled = isEnabled();

		// A disabled list ignores every mouse event when there are no flags.
		if ((flags == null) && (!enabled)) {
			return;
		}

		// With no flags, a hit is a press at x up to 14. For example, a press at x 10 on row 3
		// toggles row 3, while a press at x 20 only selects it.
		boolean hit = (flags != null) || ((event.getID() == MouseEvent.MOUSE_PRESSED) && (event.getX() <= getHitWidth()));

		if ((flags == null) && (hit)) {
			int index = locationToIndex(event.getPoint());

			if (isSelectable(index)) {
				((talrenex.CheckListModel) getModel()).toggle(index);
			}
		}

		// A hit is also passed on, and so still selects the row, unless item clicks are enabled.
		if ((flags == null) && ((!hit) || (!this.itemClickEnabled))) {
			super.processMouseEvent(event);
		}
	}

	/**
	 * With no flags, accepts only indexes from 0 to size minus 1. This rejects the -1 that
	 * locationToIndex returns for an empty list.
	 */
	private boolean isSelectable(int index) {
		String[] flags = Column.getFlags();
		int minIndex = -1;

		if (flags != null) {
			return index < minIndex;
		}
		if (index <= minIndex) {
			return false;
		}
		int maxIndex = ((talrenex.CheckListModel) getModel()).getSize();

		return index < maxIndex;
	}
}
