package jalrotor.trades;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * The UI of the days popup: always shows it in a window of its own, whose size placePopup then
 * sets frame by frame.
 */
class TradePopupUI extends BasicPopupMenuUI {
	private static final WindowPopups POPUPS = new WindowPopups();

	final TradeComboPopup owner;

	TradePopupUI(TradeComboPopup owner) {
		this.owner = owner;
	}

	@Override
	public Popup getPopup(JPopupMenu popup, int x, int y) {
		return POPUPS.create(popup.getInvoker(), owner, x, y);
	}

	private static final class WindowPopups extends PopupFactory {
		Popup create(Component invoker, Component contents, int x, int y) {
			return getPopup(invoker, contents, x, y, true);
		}
	}
}
