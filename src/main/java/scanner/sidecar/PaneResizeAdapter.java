/*
 * Re-lays out a scanner page's pane state whenever the page component is resized, and does nothing
 * while the page has no pane state.
 */
package scanner.sidecar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PaneResizeAdapter extends ComponentAdapter {
	final MosaicScannerPage pane;

	PaneResizeAdapter(MosaicScannerPage page) {
		super();
		pane = page;
	}
	@Override
	public void componentResized(ComponentEvent e) {
		PaneState sc = MosaicScannerPage.getPaneState(pane);
		if (sc == null) {
			return;
		}
		sc.relayout();
	}

}
