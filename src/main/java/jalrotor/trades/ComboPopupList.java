/*
 * List inside the trade combo popup whose rows all report the popup header label's tooltip; when
 * the popup width is nonzero, that tooltip shows only while the popup is marked as hovering.
 */
package jalrotor.trades;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

class ComboPopupList extends JList {

	final TradeComboPopup owner;

	ComboPopupList(TradeComboPopup owner, ListModel model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		if (TradeBase.getPopupWidth() != 0)
			if (!TradeComboPopup.isHoveringOf(owner))
				return null;
		return TradeComboPopup.getHeaderLabelOf(owner).getToolTipText();
	}
}
