/*
 * Emulates hover on the popup's header label from mouse movement over the popup. Moving into the
 * header forwards mouseEntered to the label's first mouse listener, sets the popup's hovering flag
 * and repaints; moving out forwards mouseExited and clears the flag.
 */
package jalrotor.trades;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverMouseAdapter extends MouseAdapter {
    final TradeComboPopup owner;

    HoverMouseAdapter(TradeComboPopup owner) {
		this.owner = owner;
	}

	@Override
    public void mouseMoved(MouseEvent e) {
		boolean sumChosen = false;
		if(TradeComboPopup.isInsideHeaderOf(owner, e.getX())) {
			sumChosen = TradeComboPopup.isHoveringOf(owner);
			if (!sumChosen) {
				// Needs the header label to have at least one mouse listener; index 0 is used
				// without a check.
				TradeComboPopup.getHeaderLabelOf(owner).getMouseListeners()[0]
						.mouseEntered(e);
				TradeComboPopup.setHoveringOf(owner, true);
				owner.repaint();
				return;
			}
			// Movement inside the header while already hovering changes nothing.
			sumChosen = TradeComboPopup.isInsideHeaderOf(owner, e.getX());
		} else {
			sumChosen = TradeComboPopup.isInsideHeaderOf(owner, e.getX());
		}
		
		if (sumChosen) {
			return;
		} else if (TradeComboPopup.isHoveringOf(owner)) {
			TradeComboPopup.getHeaderLabelOf(owner).getMouseListeners()[0]
					.mouseExited(e);
			TradeComboPopup.setHoveringOf(owner, false);
			owner.repaint();
		}
	}
}
