package scanner.sidecar;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarType;

import scanner.sidecar.vehicle.SidecarScannerView;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * Makes the sidecar of a sidecar scanner's tab: once for each kind, beside the tab's book, with the
 * view that the templates are applied to.
 */
class SidecarPanelFactory {
	final SidecarScannerManager manager;
	final SidecarScannerWintab wintab;

	SidecarPanelFactory(SidecarScannerManager manager, SidecarScannerWintab wintab) {
		this.manager = manager;
		this.wintab = wintab;
	}

	/** The tab's sidecar of the kind: the one it has, else a new one attached to it. */
	Sidecar createSidecar(SidecarType type, TabEvent book, Tabable tab) {
		Sidecar sidecar = tab.getSidecar(type);
		if (sidecar == null || sidecar.getType() != type) {
			sidecar = new Sidecar();
			sidecar.setView(new SidecarScannerView(manager, wintab));
			sidecar.attach(type, book, tab);
		}
		return sidecar;
	}
}
