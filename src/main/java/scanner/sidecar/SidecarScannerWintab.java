/*
 * Wintab host for a sidecar scanner: it owns one SidecarScannerWindow, created in the constructor,
 * and the content shown there. setContent replaces the content only when the new content is
 * non-null and ContentChangeCheck finds it different; it then hands the content and the change to
 * the window's applyContent. Most host hooks return null or fixed values. The panel, tab and
 * destroy step go through to the window, and destroy also marks the wintab destroyed.
 */
package scanner.sidecar;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabHost;
import veldaren.wintab.WintabMenu;
import veldaren.wintab.WintabPanel;
import veldaren.wintab.WintabToolbar;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.tab.TabEvent;

import twslaunch.trader.common.AccountSearchListener;

public class SidecarScannerWintab implements WintabHost, AccountSearchListener, veldaren.wintab.Wintab {

	private final SidecarScannerWindow window;

	private SidecarScannerContent content;

	/**
	 * Set by destroy; nothing here clears it.
	 */
	private boolean destroyed;

	public SidecarScannerContent getContent() {
		return content;
	}

	@Override
	public AbstractContent getOrMakeContent() {
		return content;
	}

	public SidecarScannerWindow getWindow() {
		return window;
	}

	public TabEvent getTab() {
		return window.getTab();
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public SidecarScannerWintab(SidecarScannerContent content, WintabColorSchemaStyle scheme, boolean footerVisible) {
		super();
		this.content = content;
		// The window is created with this wintab as its host.
		window = new SidecarScannerWindow(this, footerVisible);
	}

	public void setContent(SidecarScannerContent content) {
		if (content == null) {
			return;
		}

		// The change check compares old and new content before the field is replaced, so the
		// window receives what changed.
		ContentChangeCheck contentChange = new ContentChangeCheck(this.content, content);
		if (contentChange.isEquivalent()) {
			return;
		}

		this.content = content;

		window.applyContent(content, contentChange);
	}

	public boolean isContentCompleted() {
		// The shared EMPTY content never counts as completed, even if its flag is set.
		return this.content != null && this.content != SidecarScannerContent.EMPTY && this.content.isCompleted();
	}

	@Override
	public void activate() throws ActionException {
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return null;
	}

	@Override
	public WintabToolbar getToolbar() {
		return null;
	}

	@Override
	public WintabPanel getPanel() {
		return window.getPanel();
	}

	@Override
	public WintabMenu getMenu() {
		return null;
	}

	@Override
	public TraderConfig getTraderConfig() {
		return null;
	}

	@Override
	public ApplicationMode getApplicationMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	@Override
	public TransferHandler getTransferHandler() {
		return null;
	}

	@Override
	public Context getContext() {
		return Context.SIDECAR_SCANNER;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return null;
	}

	@Override
	public void setSelectionUtil(SelectionUtil container) {
		// do nothing
	}

	@Override
	public void destroy() {
		if (window != null) {
			window.destroy();
		}
		this.destroyed = true;
	}

	// Wintab: the sidecar scanner's wintab is shown by its window's panel

	@Override
	public veldaren.wintab.Tabable getTabable() {
		// Each call returns a new Tabable whose component is the window's panel at that moment.
		return new veldaren.wintab.Tabable() {
			@Override
			public java.awt.Component getComponent() {
				return getPanel();
			}
		};
	}

	@Override
	public veldaren.wintab.WintabModel getModel() {
		return null;
	}

	@Override
	public HotkeyMgr getWintabHotkeyMgr() {
		return getHotkeyMgr();
	}

	@Override
	public void applySelection(SelectionUtil selection) {
		// The selection goes to setSelectionUtil, which ignores it.
		setSelectionUtil(selection);
	}

	@Override
	public void performAction() throws ActionException {
		// Performing the action runs activate, which does nothing.
		activate();
	}

	@Override
	public veldaren.wintab.WintabExtension getExtension() {
		return null;
	}
}
