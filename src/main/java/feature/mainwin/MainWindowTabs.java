package feature.mainwin;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import jclient.ClientApp;

import trader.tab.TabEvent;

/**
 * The tab books of the program's windows, as the main window's actions reach them.
 */
public final class MainWindowTabs {
	private MainWindowTabs() {
	}

	/** The window that has the focus; the main window while none has. */
	public static Window getActiveWindow() {
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return active != null ? active : MainWindow.getWindow();
	}

	/** The window's own tab book when it is one; else the book that was active last, or null. */
	public static TabEvent getTab(Window window) {
		if (window instanceof TabEvent) {
			return (TabEvent) window;
		}
		return ClientApp.getInstance().getTabManager().getActiveBook();
	}
}
