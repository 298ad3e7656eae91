package scanner.sidecar;

import belvalio.ScannerContent;

import jcolumn.Layout;

import scanner.ScannerPage;

import trader.common.SettingScope;

/**
 * One scanner of a sidecar scanner panel: the page of one scanner content, with a header over its
 * table that shows the scanner's title. The column table tells it when an update of the rows is
 * complete; the header then follows the rows.
 */
public class SidecarScannerTabable extends ScannerPage {

	private final SidecarScannerHeader headerPanel;

	public SidecarScannerTabable(ScannerContent content, Layout rowLayout) {
		super(content, SettingScope.DEFAULT, false, rowLayout);
		headerPanel = new SidecarScannerHeader(content == null ? null : content.getTitle());
	}

	public SidecarScannerHeader getHeaderPanel() {
		return headerPanel;
	}

	public void onUpdateCompleted() {
		headerPanel.getComponent().repaint();
	}
}
