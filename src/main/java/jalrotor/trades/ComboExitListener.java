/*
 * Mouse listener that returns its combo box to the plain look when the pointer leaves; in mode
 * zero it does nothing if the plain UI is already installed or the popup is open.
 */
package jalrotor.trades;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboExitListener extends MouseAdapter {

	final TradeComboBox combo;

	ComboExitListener(TradeComboBox combo) {
		super();
		this.combo = combo;
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (TradeBase.getMode() == 0)
			if (combo.getUI() == TradeComboBox.getPlainUiOf(combo))
				return;
		if (TradeBase.getMode() == 0)
			if (combo.isPopupVisible())
				return;
		combo.setHovered(false);
	}
}
