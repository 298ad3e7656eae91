package scanner;

import jtable.layout.ArrayUpdater;

/**
 * What a scan's result rows are updated through: the controller that runs the scan and hands its
 * contracts to the rows.
 */
public interface ScanArrayUpdater extends ArrayUpdater {
}
