package scanner.sidecar;

import pelbetec.selection.SelectionProvider;

/**
 * The selection providers of the sidecar scanner's tabables: the selection of a tabable's table.
 */
public class SelectionProviders {

	public SelectionProvider forTabable(SidecarScannerTabable tabable) {
		return tabable.getSelectionProvider();
	}
}
