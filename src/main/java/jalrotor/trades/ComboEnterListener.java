/*
 * Mouse listener that switches its combo box to the hover look when the pointer enters, unless the
 * mode is zero and the hover UI is already installed.
 */
package jalrotor.trades;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboEnterListener extends MouseAdapter {

	final TradeComboBox combo;

	ComboEnterListener(TradeComboBox combo) {
		super();
		this.combo = combo;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (TradeBase.getMode() == 0)
			if (combo.getUI() == TradeComboBox.getHoverUiOf(combo))
				return;
		combo.setHovered(true);
	}

}
