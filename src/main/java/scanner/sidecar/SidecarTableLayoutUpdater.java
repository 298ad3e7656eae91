package scanner.sidecar;

import scanner.TableLayoutUpdater;

/**
 * Lays a sidecar scanner table out again when its scan's columns change: the fixed widths are
 * applied again, and the contract column of a combination scan keeps its width.
 */
class SidecarTableLayoutUpdater implements TableLayoutUpdater {
	final SidecarScannerTable table;
	final SidecarScannerTable view;
	final MosaicScannerPage page;

	SidecarTableLayoutUpdater(SidecarScannerTable table, SidecarScannerTable view, MosaicScannerPage page) {
		this.table = table;
		this.view = view;
		this.page = page;
	}

	@Override
	public void updateLayout() {
		SidecarScannerContent content = page.getSidecarContent();
		if (content != null && content.isNatComb()) {
			table.adjustContractColumnWidth();
		}
		table.doLayout();
		view.repaint();
	}
}
