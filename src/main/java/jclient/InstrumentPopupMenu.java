package jclient;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;

import pelbetec.HotkeyMgr;
import pelbetec.selection.TableSelectionProvider;

/**
 * The popup menu of a table's instrument: the table fills it for the clicked row, then shows it
 * at the click with the row's instrument as its title.
 */
public class InstrumentPopupMenu
{
	private final HotkeyMgr hotkeys;
	private final TableSelectionProvider selectionProvider;
	private JPopupMenu menu = new JPopupMenu();

	public InstrumentPopupMenu(HotkeyMgr hotkeys, TableSelectionProvider selectionProvider) {
		this.hotkeys = hotkeys;
		this.selectionProvider = selectionProvider;
	}

	/**
	 * The menu to fill; empty again after destroy.
	 */
	public JPopupMenu getMenu() {
		return menu;
	}

	/**
	 * Shows the menu over the invoker at the point, titled with the instrument's description. An
	 * empty menu is not shown.
	 */
	public void show(Component invoker, Instrument2 instrument, Point point) {
		if (menu.getComponentCount() == 0) {
			return;
		}
		menu.setLabel(instrument.getDescription());
		menu.show(invoker, point.x, point.y);
	}

	/**
	 * Hides the menu and lets go of its items.
	 */
	public void destroy() {
		menu.setVisible(false);
		menu.removeAll();
		menu = new JPopupMenu();
	}
}
