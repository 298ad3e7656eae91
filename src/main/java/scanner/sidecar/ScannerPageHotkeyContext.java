package scanner.sidecar;

import javax.swing.JFrame;

import jclient.ClientApp;

import pelbetec.HotkeyMgr;

import veldaren.wintab.WintabContent;

import trader.common.hotkey.HotkeyContext;
import trader.order.ActionScope;

/**
 * Where the hotkeys of a sidecar scanner page act: the frame of the page's wintab, in the scope of
 * its actions, over the page's rows.
 */
class ScannerPageHotkeyContext extends HotkeyContext {
	private final WintabContent owner;
	private final MosaicScannerPage page;

	ScannerPageHotkeyContext(WintabContent owner, ActionScope scope, MosaicScannerPage page) {
		super(scope);
		this.owner = owner;
		this.page = page;
	}

	public MosaicScannerPage getPage() {
		return page;
	}

	@Override
	public JFrame getFrame() {
		return owner.getFrame();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return ClientApp.getInstance().getHotkeyMgr();
	}
}
