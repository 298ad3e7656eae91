package jclient;

import java.awt.Component;
import java.awt.Window;

import jtable.basic.MouseHandler;

/**
 * What the user works on: the active window, the table that has the focus in a window, and the
 * instrument of the current page's selected row.
 */
public class UserFocus
{
	private final ClientApp app;

	UserFocus(ClientApp app) {
		this.app = app;
	}

	/** The window that has the focus, else the main frame. */
	public Window activeWindow() {
		return ClientApp.getActiveWindow();
	}

	/** The instrument of the current page's first selected row; null when no row is selected. */
	public Instrument2 instrument() {
		return app.getTabManager().getCurrentInstrument();
	}

	public FocusedWindow windowFor(Window window) {
		return new FocusedWindow(window);
	}

	/** A window, as far as its focus goes. */
	public static class FocusedWindow
	{
		private final Window window;

		FocusedWindow(Window window) {
			this.window = window;
		}

		/** The table that has, or last had, the focus in the window; null when that is no table. */
		public MouseHandler<?> focusedView() {
			Component focus = window == null ? null : window.getMostRecentFocusOwner();
			for (Component c = focus; c != null; c = c.getParent()) {
				if (c instanceof MouseHandler) {
					return (MouseHandler<?>) c;
				}
			}
			return null;
		}
	}

	/** The window side of the page: where it is shown. */
	public PageFrame frameFor(PositionModel page) {
		return new PageFrame(page);
	}

	/** A page as its window shows it. */
	public static class PageFrame
	{
		private final PositionModel page;

		PageFrame(PositionModel page) {
			this.page = page;
		}

		/** The table that shows the page; null for no page, or a page that no table shows. */
		public MouseHandler<?> mainComponent() {
			return page == null ? null : page.table();
		}
	}

	// (muni deep book) shows the instrument's book: its market depth window, brought to the front
	public void show(Instrument2 instrument) {
		lannovio.MarketDepthPage.show(instrument);
	}
}
