package veldaren;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

/**
 * Menu bar that never cuts menus off: when the bar is too narrow, the menus that do not fit move
 * into an overflow menu at its end.
 */
public class MenuBarOverflow extends JMenuBar {

	/** Share of the overflow menu's height taken by the padding below its text. */
	static final double OVERFLOW_RATIO = 0.1;

	private final List<JMenu> menus = new ArrayList<JMenu>();
	private final OverflowMenu overflowMenu = new OverflowMenu();

	public MenuBarOverflow() {
		addComponentListener(new ResizeMenuListener(this, new MenuBarAccess()));
	}

	public MenuBarOverflow(List<? extends JMenu> items) {
		this();
		for (JMenu m : items) {
			addMenu(m);
		}
	}

	/** Adds the menu after the others; the next resize decides whether it shows on the bar. */
	public void addMenu(JMenu menu) {
		menus.add(menu);
		add(menu);
		revalidate();
	}

	static int getAvailableWidth(MenuBarOverflow bar) {
		int w = 0;
		for (JMenu m : bar.menus) {
			w += widthOf(m);
		}
		return w;
	}

	static List<JMenu> getMenus(MenuBarOverflow bar) {
		return bar.menus;
	}

	static OverflowMenu getOverflowMenu(MenuBarOverflow bar) {
		return bar.overflowMenu;
	}

	static void showMenu(MenuBarOverflow bar, JMenu menu) {
		bar.add(menu);
	}

	static int widthOf(JMenu menu) {
		return menu.getPreferredSize().width;
	}

	static double getOverflowRatio() {
		return OVERFLOW_RATIO;
	}

	/** The "more" menu that holds the menus the bar has no room for. */
	static class OverflowMenu extends JMenu {
		OverflowMenu() {
			super("\u00BB");
			setToolTipText(UIManager.getString("MenuBar.overflowToolTip"));
		}

		int count() {
			return getMenuComponentCount();
		}

		@Override
		public Component add(Component c) {
			return super.add(c);
		}
	}
}
