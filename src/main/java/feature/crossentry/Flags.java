package feature.crossentry;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.TransferHandler;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.common.ComponentFactory;

import trader.order.HotkeyScope;

/**
 * The panel of a cross entry window: it drops contracts and orders through the window manager's
 * transfer handler, keeps the window's hotkeys and the tab that shows it.
 */
public class Flags extends JPanel {
	private final HotkeyMgr hotkeyMgr = new HotkeyMgr(HotkeyScope.CROSS_ENTRY);
	/** The columns hotkeys act on: the cross entry panel has no column layout of its own. */
	private final Columns columns = new Columns();
	private final QuoteSnapshot tab;

	public Flags(CrossEntryContent userContent, TransferHandler transferHandler) {
		super(new BorderLayout());
		setTransferHandler(transferHandler);
		tab = new QuoteSnapshot(userContent, this);
	}

	/** The tab that shows this panel. */
	public QuoteSnapshot getContent() {
		return tab;
	}

	public HotkeyMgr getHotkeyMgr() {
		return hotkeyMgr;
	}

	/** The view the window's hotkeys work on: this panel. */
	public Flags getView() {
		return this;
	}

	public Columns getColumns() {
		return columns;
	}

	/** Shows the panel and everything in it in the font. */
	public void applyFont(Font font) {
		ComponentFactory.applyFont(font, this);
	}

	/** The window became active: its hotkeys are handled again. */
	public void activate() {
		hotkeyMgr.onActivate();
	}

	/** The window is no longer active: its hotkeys are left unhandled. */
	public void deactivate() {
		hotkeyMgr.onDeactivate();
	}
}
