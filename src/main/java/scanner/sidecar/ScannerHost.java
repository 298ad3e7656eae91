package scanner.sidecar;

import trader.tab.TabEvent;

/**
 * The host of a sidecar scanner panel: the scanner tab of its tabables, and the tab book that owns
 * them, which they are released from.
 */
public interface ScannerHost extends ScanTab {

	TabEvent getOwner();
}
